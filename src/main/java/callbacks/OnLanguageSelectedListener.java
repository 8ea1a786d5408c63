package callbacks;

/**
 * Told the language chosen in the picker.
 */
public interface OnLanguageSelectedListener {
   /**
    * The choice and the result are untyped Objects, so nothing checks their kinds at compile time.
    */
   Object onLanguageSelected(Object selected);
}
