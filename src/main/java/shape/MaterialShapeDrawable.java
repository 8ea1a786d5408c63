/*
 * Colours are resolved from the current state in onStateChange and cached in the two paints. draw
 * reads only those paints, drawableState.strokeWidth and shapeAlpha. drawableState.strokeColor is
 * read only in onStateChange, so a new stroke colour shows after the next state change or
 * setTintList call.
 */
package shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import checks.NullChecks;
import cz.dratafen.cestina2.R;

/**
 * Fills its bounds with the colour that its tint list gives the current state, and strokes them
 * at drawableState.strokeWidth in the colour that drawableState.strokeColor gives it, both at
 * shapeAlpha.
 */
public class MaterialShapeDrawable extends Drawable implements RippleShapeDrawable {
    public final MaterialShapeDrawableState drawableState = new MaterialShapeDrawableState();
    public ShapeAppearanceModel shapeAppearanceModel;
    private ColorStateList tintList;
    /**
     * Alpha runs from 0 to 255, so the shape starts fully opaque.
     */
    private int shapeAlpha = 255;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialShapeDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Without a tint list the shape is filled in the theme's colorSurface.
     */
    public void initialize(Context context) {
        fillPaint.setColor(NullChecks.getThemeColor(context, R.attr.colorSurface));
    }

    @Override
    public void setTintList(ColorStateList tint) {
        tintList = tint;
        // Resolving at once applies the new tint without waiting for the drawable's state to
        // change.
        onStateChange(getState());
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public boolean onStateChange(int[] state) {
        // Without a tint list the fill keeps whatever colour the paint already holds, from
        // initialize or from the last tint.
        int fill = tintList != null ? tintList.getColorForState(state, tintList.getDefaultColor()) : fillPaint.getColor();
        ColorStateList strokeColor = drawableState.strokeColor;
        // A missing stroke colour resolves to 0, which is fully transparent.
        int stroke = strokeColor != null ? strokeColor.getColorForState(state, strokeColor.getDefaultColor()) : 0;
        // The colours are compared before the paints are set, so only a real change invalidates
        // and returns true.
        boolean changed = fill != fillPaint.getColor() || stroke != strokePaint.getColor();
        fillPaint.setColor(fill);
        strokePaint.setColor(stroke);
        if (changed) {
            invalidateSelf();
        }
        return changed;
    }

    public void setShapeAlpha(int alpha) {
        shapeAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        // Fill and stroke go into one layer that is composited once at shapeAlpha, so the alpha is
        // not applied twice where they overlap.
        int saveCount = canvas.saveLayerAlpha(bounds, shapeAlpha);
        canvas.drawRect(bounds, fillPaint);
        float strokeWidth = drawableState.strokeWidth;
        if (strokeWidth > 0) {
            strokePaint.setStrokeWidth(strokeWidth);
            // The stroke is centred on the rectangle's edge, so insetting by half its width keeps
            // it inside the bounds. For example, a width of 4 insets each side by 2.
            bounds.inset(strokeWidth / 2, strokeWidth / 2);
            canvas.drawRect(bounds, strokePaint);
        }
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        setShapeAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // The colours and shapeAlpha may be partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
