/*
 * A frame layout holding five flag views and a select button, which tracks the chosen language
 * starting from CS. Each flag and the button get a LanguageClickListener built with this view and
 * an index from 0 to 5. The static select methods each move the selection to one language through
 * setSelectedLanguage. That method keeps one rule: only the flag of selectedLanguage is marked
 * selected. getFlagView maps each language to its flag view, and the listener field is only stored
 * and returned here.
 */
package cz.dratafen.cestina2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import checks.NullChecks;

import app.ui.Language;
import app.ui.LanguageClickListener;
import app.ui.LayoutSpacingListener;

import callbacks.OnLanguageSelectedListener;

import kotlin.NoWhenBranchMatchedException;

public final class LanguageSelectionView extends FrameLayout {
    public OnLanguageSelectedListener onLanguageSelectedListener;
    /**
     * setSelectedLanguage clears the border of the flag for this value first, so the first change
     * away from CS clears the Czech flag.
     */
    public Language selectedLanguage = Language.CS;
    public LanguageSelectionView(final Context context, final AttributeSet set) {
        super(context, set, 0);
        NullChecks.checkParameterNotNull(context, "context");
        inflate(context, R.layout.language_selection, this);
        // A pre-draw listener runs before each draw pass of this view's tree and is given this
        // view.
        this.getViewTreeObserver().addOnPreDrawListener(new LayoutSpacingListener(this));
        // The index tells the listener which control was tapped: 0 Czech, 1 ukFlagView, 2 Russian,
        // 3 Ukrainian, 4 Vietnamese, 5 the select button. In getFlagView, ukFlagView belongs to EN
        // and ukrainianFlagView to UK.
        this.findViewById(R.id.czechFlagView).setOnClickListener(new LanguageClickListener(this, 0));
        this.findViewById(R.id.ukFlagView).setOnClickListener(new LanguageClickListener(this, 1));
        this.findViewById(R.id.russianFlagView).setOnClickListener(new LanguageClickListener(this, 2));
        this.findViewById(R.id.ukrainianFlagView).setOnClickListener(new LanguageClickListener(this, 3));
        this.findViewById(R.id.vietnameseFlagView).setOnClickListener(new LanguageClickListener(this, 4));
        this.findViewById(R.id.selectLanguageButton).setOnClickListener(new LanguageClickListener(this, 5));
    }

    /**
     * Static entry points that take the view as an argument. Each one rejects a null view, then
     * selects one language.
     */
    public static void selectRussian(LanguageSelectionView selectionView) {
        NullChecks.checkParameterNotNull(selectionView, "this$0");
        selectionView.setSelectedLanguage(Language.RU);
    }

    public static void selectEnglish(LanguageSelectionView selectionView) {
        NullChecks.checkParameterNotNull(selectionView, "this$0");
        selectionView.setSelectedLanguage(Language.EN);
    }

    public static void selectVietnamese(LanguageSelectionView selectionView) {
        NullChecks.checkParameterNotNull(selectionView, "this$0");
        selectionView.setSelectedLanguage(Language.VN);
    }

    public static void selectCzech(LanguageSelectionView selectionView) {
        NullChecks.checkParameterNotNull(selectionView, "this$0");
        selectionView.setSelectedLanguage(Language.CS);
    }

    public static void selectUkrainian(LanguageSelectionView selectionView) {
        NullChecks.checkParameterNotNull(selectionView, "this$0");
        selectionView.setSelectedLanguage(Language.UK);
    }

    public final OnLanguageSelectedListener getOnLanguageSelectedListener() {
        return this.onLanguageSelectedListener;
    }

    public final void setOnLanguageSelectedListener(final OnLanguageSelectedListener onLanguageSelectedListener) {
        this.onLanguageSelectedListener = onLanguageSelectedListener;
    }

    private final void setSelectedLanguage(final Language selectedLanguage) {
        // Choosing the language that is already selected does nothing. For example, picking RU
        // twice leaves the RU flag bordered without touching either view.
        if (selectedLanguage != this.selectedLanguage) {
            // The old flag is cleared using the old field value before the field changes. For that
            // reason the field is assigned last.
            this.getFlagView(this.selectedLanguage).setCurrentlySelected(false);
            this.getFlagView(selectedLanguage).setCurrentlySelected(true);
            this.selectedLanguage = selectedLanguage;
        }
    }

    /**
     * Each case finds its flag by id and fails if the view is missing. Language.EN maps to
     * ukFlagView and Language.UK to ukrainianFlagView. Any enum value without a case reaches
     * default and throws. A null language throws from the switch itself.
     */
    public final FlagView getFlagView(final Language language) {
        FlagView flagView = null;
        switch (language) {
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case CS: {
                final View viewById = this.findViewById(R.id.czechFlagView);
                NullChecks.checkExpressionNotNull(viewById, "findViewById(R.id.czechFlagView)");
                flagView = (FlagView)viewById;
                break;
            }
            case UK: {
                final View viewById2 = this.findViewById(R.id.ukrainianFlagView);
                NullChecks.checkExpressionNotNull(viewById2, "findViewById(R.id.ukrainianFlagView)");
                flagView = (FlagView)viewById2;
                break;
            }
            case VN: {
                final View viewById3 = this.findViewById(R.id.vietnameseFlagView);
                NullChecks.checkExpressionNotNull(viewById3, "findViewById(R.id.vietnameseFlagView)");
                flagView = (FlagView)viewById3;
                break;
            }
            case RU: {
                final View viewById4 = this.findViewById(R.id.russianFlagView);
                NullChecks.checkExpressionNotNull(viewById4, "findViewById(R.id.russianFlagView)");
                flagView = (FlagView)viewById4;
                break;
            }
            case EN: {
                final View viewById5 = this.findViewById(R.id.ukFlagView);
                NullChecks.checkExpressionNotNull(viewById5, "findViewById(R.id.ukFlagView)");
                flagView = (FlagView)viewById5;
                break;
            }
        }
        return flagView;
    }

}
