package app.ui;

/**
 * Lists the selectable languages. LanguageSelectedHandler saves a constant's name in lowercase.
 */
public enum Language {
   CS,
   EN,
   RU,
   UK,
   VN;
}
