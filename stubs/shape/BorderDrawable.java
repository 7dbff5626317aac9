// Stand-in for Material's Shapeable: a drawable whose shape can be set (the button's ripple mask
// is reached through it).
package shape;

public interface BorderDrawable {
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
