package shape;

/**
 * A corner of a fixed size in pixels.
 */
public final class AbsoluteCornerSize implements CornerSize {
    /**
     * Pixels, not dp: no density scaling is applied here.
     */
    public final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }
}
