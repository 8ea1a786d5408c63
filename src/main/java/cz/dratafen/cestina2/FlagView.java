/*
 * A frame layout that inflates the flag layout and shows one flag picture, plus a border picture
 * that is visible only while the flag is selected. The constructor reads two styled attributes
 * from the XML: index 0 gives the starting selection and index 1 an integer that picks the flag
 * drawable. The two setters update both the public fields and the child views. Writing the fields
 * directly leaves the child views unchanged.
 */
package cz.dratafen.cestina2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import checks.NullChecks;

import app.ui.LayoutAttrs;

import androidx.core.content.ContextCompat;

public final class FlagView extends FrameLayout {
    public boolean currentlySelected;
    public Drawable image;
    public FlagView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        NullChecks.checkParameterNotNull(context, "context");
        // Inflation must come first, because both setters look up child views (flagImage,
        // flagBorderImage) that exist only after the layout is inflated.
        inflate(context, R.layout.flag, this);
        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, LayoutAttrs.pairAttrs, 0, 0);
        try {
            this.setCurrentlySelected(styledAttributes.getBoolean(0, false));
            int image;
            // Integer attribute to drawable: 0 gives cs, 1 ru, 2 en, 3 uk and 4 vn. Any other
            // value, such as 7, falls to default and shows the same en drawable as 2.
            switch (styledAttributes.getInteger(1, 0)) {
                default: {
                    image = R.drawable.flag_en;
                    break;
                }
                case 4: {
                    image = R.drawable.flag_vn;
                    break;
                }
                case 3: {
                    image = R.drawable.flag_uk;
                    break;
                }
                case 2: {
                    image = R.drawable.flag_en;
                    break;
                }
                case 1: {
                    image = R.drawable.flag_ru;
                    break;
                }
                case 0: {
                    image = R.drawable.flag_cs;
                    break;
                }
            }
            this.setImage(ContextCompat.getDrawable(context, image));
        }
        finally {
            // Recycling in finally releases the TypedArray even when reading an attribute or
            // loading the drawable throws.
            styledAttributes.recycle();
        }
    }

    public final Drawable getImage() {
        return this.image;
    }

    public final void setImage(final Drawable image) {
        this.image = image;
        ((ImageView)this.findViewById(R.id.flagImage)).setImageDrawable(this.image);
    }

    public final boolean getCurrentlySelected() {
        return this.currentlySelected;
    }

    public final void setCurrentlySelected(final boolean currentlySelected) {
        this.currentlySelected = currentlySelected;
        final View viewById = this.findViewById(R.id.flagBorderImage);
        // Fails at once if the inflated layout lacks the border view, rather than failing later on
        // a null view.
        NullChecks.checkExpressionNotNull(viewById, "findViewById<ImageView>(R.id.flagBorderImage)");
        // Only a selected flag shows its border.
        viewById.setVisibility(currentlySelected ? View.VISIBLE : View.GONE);
    }

}
