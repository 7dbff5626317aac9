// Stand-in for Material's MaterialShapeDrawable: draws its shape (rounded rectangle) filled with
// its tint and outlined with its stroke, both picked for the drawable's state; state holds the
// shape, the tint, the stroke and the elevation.
package shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class MaterialShapeDrawable extends Drawable implements BorderDrawable {
    public static final class ShapeState {
        public ShapeAppearanceModel shapeAppearanceModel;
        public ColorStateList tint;
        public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
        public float strokeWidth;
        public ColorStateList strokeColor;
        public float elevation;
    }

    public final ShapeState state = new ShapeState();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialShapeDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        state.shapeAppearanceModel = shapeAppearanceModel;
        strokePaint.setStyle(Paint.Style.STROKE);
        updateColors(getState());
    }

    /** Material sets up its elevation overlay here; there is none to set up. */
    public void initWithContext(Context context) {
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        state.shapeAppearanceModel = shapeAppearanceModel;
        invalidateSelf();
    }

    public void setElevation(float elevation) {
        state.elevation = elevation;
        invalidateSelf();
    }

    @Override
    public void setTintList(ColorStateList tint) {
        // In this stub the tint itself becomes the fill colour and tintMode is stored but never
        // applied, whereas Material's drawable applies the tint as a colour filter, in its tint
        // mode, over a fill colour set apart from it.
        state.tint = tint;
        onStateChange(getState());
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        state.tintMode = tintMode;
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return (state.tint != null && state.tint.isStateful())
                || (state.strokeColor != null && state.strokeColor.isStateful());
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean changed = updateColors(stateSet);
        invalidateSelf();
        return changed;
    }

    private boolean updateColors(int[] stateSet) {
        int fill = state.tint == null ? 0 : state.tint.getColorForState(stateSet, state.tint.getDefaultColor());
        int stroke = state.strokeColor == null ? 0
                : state.strokeColor.getColorForState(stateSet, state.strokeColor.getDefaultColor());
        boolean changed = fill != fillPaint.getColor() || stroke != strokePaint.getColor();
        fillPaint.setColor(fill);
        strokePaint.setColor(stroke);
        return changed;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        float corner = state.shapeAppearanceModel == null ? 0 : state.shapeAppearanceModel.cornerSize;
        canvas.drawRoundRect(bounds, corner, corner, fillPaint);
        if (state.strokeWidth > 0 && strokePaint.getColor() != 0) {
            float half = state.strokeWidth / 2;
            bounds.inset(half, half);
            strokePaint.setStrokeWidth(state.strokeWidth);
            canvas.drawRoundRect(bounds, corner, corner, strokePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
