/*
 * Builds and updates the background drawable of a MaterialButton. The background is a
 * RippleDrawable whose content is an InsetDrawable around a two-layer LayerDrawable, with a border
 * shape at layer 0 and a tinted, stroked background shape at layer 1. Its mask is a white shape.
 * The fields hold the styling, and updateInternalBackground rebuilds the whole stack from them.
 * updateStrokeColors and setShapeAppearanceModel change the existing layers in place, finding them
 * through getMaterialShape and getRippleLayer. Those lookups return null until
 * updateInternalBackground has built rippleDrawable.
 */
package ui.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;

import cz.dratafen.cestina2.R;

import checks.NullChecks;

import shape.MaterialShapeDrawableState;
import shape.MaterialShapeDrawable;
import shape.ShapeAppearanceModel;
import shape.RippleShapeDrawable;

import ripple.ColorStateListCompat;

public final class MaterialButtonHelper {
    public final MaterialButton materialButton;
    /**
     * Read by updatePadding: while false, each padding change rebuilds the whole background.
     */
    public boolean updatedOnce = false;
    public boolean pendingUpdate = false;
    public int insetTop;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;
    public ShapeAppearanceModel shapeAppearance;
    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public boolean checkable;
    public RippleDrawable rippleDrawable;
    public MaterialShapeDrawable maskDrawable;
    public boolean shouldDraw = true;
    /**
     * When true, the border layer's stroke uses the theme's colorSurface. Otherwise it uses color
     * 0, which is fully transparent.
     */
    public boolean useSurfaceColor = false;
    public int insetRight;
    public int insetLeft;
    /**
     * Applied to the background layer after every rebuild.
     */
    public int shapeAlpha;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        this.materialButton = materialButton;
        this.shapeAppearance = shapeAppearanceModel;
    }

    /**
     * Returns null when the ripple is missing or has at most one layer. With three or more layers
     * it returns layer 2, and with exactly two it returns layer 1.
     */
    public RippleShapeDrawable getRippleLayer() {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            return rippleDrawable.getNumberOfLayers() > 2
                    ? (RippleShapeDrawable) rippleDrawable.getDrawable(2)
                    : (RippleShapeDrawable) rippleDrawable.getDrawable(1);
        } else {
            return null;
        }
    }

    public void updateInternalBackground() {
        MaterialShapeDrawable mat = new MaterialShapeDrawable(shapeAppearance);
        mat.initialize(materialButton.getContext());
        // The background tint list is set on every rebuild. The tint mode is set only when one is
        // stored, so a null mode keeps the drawable's default.
        DrawableCompat.setTintList(mat, backgroundTint);

        if (tintMode != null) {
            DrawableCompat.setTintMode(mat, tintMode);
        }

        // The stroke width is written into the shared state and then invalidated so the drawable
        // redraws. The stroke color is compared by reference, and onStateChange runs only when it
        // differs, so the new color resolves against the current state.
        mat.drawableState.strokeWidth = strokeWidth;
        mat.invalidateSelf();
        MaterialShapeDrawableState matState = mat.drawableState;
        if (matState.strokeColor != strokeColor) {
            matState.strokeColor = strokeColor;
            mat.onStateChange(mat.getState());
        }

        MaterialShapeDrawable shapeBorder = new MaterialShapeDrawable(shapeAppearance);
        // A transparent fill means the border layer draws only its stroke.
        shapeBorder.setTint(0);
        int surfaceColor = useSurfaceColor ? NullChecks.getThemeColor(materialButton, R.attr.colorSurface) : 0;
        shapeBorder.drawableState.strokeWidth = strokeWidth;
        shapeBorder.invalidateSelf();
        ColorStateList surfaceStroke = ColorStateList.valueOf(surfaceColor);
        MaterialShapeDrawableState borderState = shapeBorder.drawableState;
        if (borderState.strokeColor != surfaceStroke) {
            borderState.strokeColor = surfaceStroke;
            shapeBorder.onStateChange(shapeBorder.getState());
        }

        maskDrawable = new MaterialShapeDrawable(shapeAppearance);
        // An opaque white tint makes the mask cover the whole shape.
        DrawableCompat.setTint(maskDrawable, Color.WHITE);
        // getMaterialShape relies on this exact nesting: ripple layer 0 is the inset, which wraps
        // the layer list with the border at 0 and the background at 1.
        rippleDrawable = new RippleDrawable(ColorStateListCompat.toRippleColor(rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[]{shapeBorder, mat}), insetLeft, insetTop, insetRight, insetBottom), maskDrawable);
        materialButton.setInternalBackground(rippleDrawable);
        // The new background layer gets the stored alpha and the button's current drawable state,
        // so it matches the button right after it is swapped in.
        MaterialShapeDrawable background = getMaterialShape(false);

        if (background != null) {
            background.setShapeAlpha(shapeAlpha);
            background.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Casts ripple layer 0 to the InsetDrawable built in updateInternalBackground. Returns null
     * before the first rebuild.
     */
    public MaterialShapeDrawable getMaterialShape(boolean surfaceStroke) {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            LayerDrawable layerDrawable = (LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable();
            // layer 0 holds the surface stroke, layer 1 the background
            return (MaterialShapeDrawable) layerDrawable.getDrawable(surfaceStroke ? 0 : 1);
        } else {
            return null;
        }
    }

    /**
     * Repeats the stroke steps of updateInternalBackground on the existing layers without
     * rebuilding them. The border layer is updated only when the background layer also exists.
     */
    public void updateStrokeColors() {
        MaterialShapeDrawable background = getMaterialShape(false);
        MaterialShapeDrawable shape = getMaterialShape(true);
        if (background != null) {
            background.drawableState.strokeWidth = strokeWidth;
            background.invalidateSelf();
            MaterialShapeDrawableState backgroundState = background.drawableState;
            if (backgroundState.strokeColor != strokeColor) {
                backgroundState.strokeColor = strokeColor;
                background.onStateChange(background.getState());
            }

            if (shape != null) {
                int surfaceColor = useSurfaceColor ? NullChecks.getThemeColor(materialButton, R.attr.colorSurface) : 0;
                shape.drawableState.strokeWidth = strokeWidth;
                shape.invalidateSelf();
                ColorStateList surfaceStroke = ColorStateList.valueOf(surfaceColor);
                MaterialShapeDrawableState shapeState = shape.drawableState;
                if (shapeState.strokeColor != surfaceStroke) {
                    shapeState.strokeColor = surfaceStroke;
                    shape.onStateChange(shape.getState());
                }
            }
        }
    }

    /**
     * The model is stored for later rebuilds and pushed into whichever layers already exist.
     */
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        shapeAppearance = shapeAppearanceModel;

        if (getMaterialShape(false) != null) {
            getMaterialShape(false).setShapeAppearanceModel(shapeAppearanceModel);
        }

        if (getMaterialShape(true) != null) {
            getMaterialShape(true).setShapeAppearanceModel(shapeAppearanceModel);
        }

        if (getRippleLayer() != null) {
            getRippleLayer().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public void updatePadding(int newInsetTop, int newInsetBottom) {
        int paddingStart = ViewCompat.getPaddingStart(materialButton);
        int paddingTop = materialButton.getPaddingTop();

        int paddingEnd = ViewCompat.getPaddingEnd(materialButton);
        int paddingBottom = materialButton.getPaddingBottom();

        // The old insets are read before they are overwritten, because the padding change below is
        // the difference between old and new.
        int originalTopInset = insetTop;
        int originalBottomInset = insetBottom;

        insetBottom = newInsetBottom;
        insetTop = newInsetTop;

        // Once updatedOnce is true, the new insets are only stored, and the next rebuild picks
        // them up.
        if (!updatedOnce) {
            updateInternalBackground();
        }

        // Example: top padding 10, old insetTop 6, new 4 gives padding 10 + 4 - 6 = 8. Padding
        // minus inset stays 4 before and after.
        ViewCompat.setPaddingRelative(materialButton, paddingStart, paddingTop + newInsetTop - originalTopInset, paddingEnd, paddingBottom + newInsetBottom - originalBottomInset);
    }
}
