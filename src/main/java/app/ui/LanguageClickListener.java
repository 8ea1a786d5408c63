/*
 * Handles clicks in the language picker by index. Indices 0 to 4 call the LanguageSelectionView
 * select method for Czech, English, Russian, Ukrainian and Vietnamese. Any other index confirms
 * the choice by passing selectedLanguage to the registered OnLanguageSelectedListener. One class
 * serves every button, so the index given at construction decides what a click does.
 */
package app.ui;

import android.view.View;

import callbacks.OnLanguageSelectedListener;
import cz.dratafen.cestina2.LanguageSelectionView;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageClickListener implements View.OnClickListener {
   public final int index;
   public final LanguageSelectionView languageView;

   public LanguageClickListener(LanguageSelectionView view, int index) {
      this.index = index;
      this.languageView = view;
   }

   @Override
   public final void onClick(View view) {
      switch(this.index){
         case 0: {
         LanguageSelectionView.selectCzech(languageView);
         return;
         }
         case 1: {
            LanguageSelectionView.selectEnglish(languageView);
            return;
         }
         case 2: {
            LanguageSelectionView.selectRussian(languageView);
            return;
         }
         case 3: {
            LanguageSelectionView.selectUkrainian(languageView);
            return;
         }
         case 4: {
            LanguageSelectionView.selectVietnamese(languageView);
            return;
         }
         default: {
            Intrinsics.checkNotNullParameter(languageView, "this$0");
            // With no listener set, a confirm click does nothing.
            OnLanguageSelectedListener listener = languageView.onLanguageSelectedListener;
            if (listener != null) {
               listener.onLanguageSelected(languageView.selectedLanguage);
            }
            return;
         }
      }

   }
}
