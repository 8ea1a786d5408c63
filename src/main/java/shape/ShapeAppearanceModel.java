package shape;

/**
 * The shape that a MaterialShapeDrawable draws: a plain rectangle.
 */
public class ShapeAppearanceModel {
}
