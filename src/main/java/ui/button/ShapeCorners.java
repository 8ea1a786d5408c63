/*
 * Immutable holder for four corner sizes, with one shared zero-size absolute corner as a default.
 */
package ui.button;

import shape.AbsoluteCornerSize;
import shape.CornerSize;

public final class ShapeCorners {

    public static final AbsoluteCornerSize defaultCorner = new AbsoluteCornerSize(0.0F);
    public final CornerSize topLeft;
    public final CornerSize topRight;
    public final CornerSize bottomLeft;
    public final CornerSize bottomRight;

    /**
     * Parameter order is topLeft, bottomRight, topRight, bottomLeft, which is neither clockwise
     * nor row by row.
     */
    public ShapeCorners(CornerSize topLeft, CornerSize bottomRight, CornerSize topRight, CornerSize bottomLeft) {
        super();
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
