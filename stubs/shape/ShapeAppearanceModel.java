// Stand-in for Material's ShapeAppearanceModel: a shape with rounded corners of one size (px).
package shape;

public class ShapeAppearanceModel {
    public final float cornerSize;

    public ShapeAppearanceModel(float cornerSize) {
        this.cornerSize = cornerSize;
    }
}
