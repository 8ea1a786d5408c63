/*
 * Handles a language chosen in LanguageSelectionView. It hides the picker, saves the choice in
 * shared preferences under the key language, then has MainActivity load that language. It extends
 * Lambda with arity 1 and returns Unit, so it also serves as a one-argument Kotlin function.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import callbacks.OnLanguageSelectedListener;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import cz.dratafen.cestina2.LanguageSelectionView;
import cz.dratafen.cestina2.MainActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class LanguageSelectedHandler extends Lambda implements OnLanguageSelectedListener {
   public final MainActivity activity;
   public final LanguageSelectionView languageSelectionView;
   public final SharedPreferences preferences;

   public LanguageSelectedHandler(LanguageSelectionView view, SharedPreferences preferences, MainActivity activity) {
      super(1);
      this.languageSelectionView = view;
      this.preferences = preferences;
      this.activity = activity;
   }

   @Override
   public final Object onLanguageSelected(Object selected) {
      // The cast throws for any argument that is not a Language.
      Language language = (Language) selected;
      Intrinsics.checkNotNullParameter(language, "language");
      Intrinsics.checkNotNullExpressionValue(languageSelectionView, "languageSelectionView");
      languageSelectionView.setVisibility(View.GONE);
      Intrinsics.checkNotNullExpressionValue(preferences, "sharedPreferences");
      SharedPreferences.Editor editor = preferences.edit();
      Intrinsics.checkNotNullExpressionValue(editor, "editor");
      // For example, UK is stored as uk. Locale.ROOT keeps the stored text independent of the
      // device locale.
      String name = language.name().toLowerCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(name, "this as java.lang.String).toLowerCase(Locale.ROOT)");
      editor.putString("language", name);
      // apply writes in the background, so loadLanguage runs without waiting for the write to
      // reach disk.
      editor.apply();
      this.activity.loadLanguage(language);
      return Unit.INSTANCE;
   }
}
