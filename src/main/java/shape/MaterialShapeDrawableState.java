package shape;

import android.content.res.ColorStateList;

/**
 * The stroke of a MaterialShapeDrawable.
 */
public final class MaterialShapeDrawableState {
    /**
     * At zero or below, draw skips the stroke.
     */
    public float strokeWidth;
    public ColorStateList strokeColor;
}
