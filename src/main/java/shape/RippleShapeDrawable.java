package shape;

/**
 * A drawable whose shape follows a ShapeAppearanceModel.
 */
public interface RippleShapeDrawable {
    /**
     * MaterialShapeDrawable stores the model and invalidates itself.
     */
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
