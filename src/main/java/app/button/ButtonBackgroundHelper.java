/*
 * Builds a MaterialButton's background as a RippleDrawable whose content is an InsetDrawable
 * around two stacked MaterialShapeDrawables: a transparent surface layer under the tinted
 * background layer. An opaque white shape serves as the ripple mask. The public fields hold the
 * settings, and updateBackground turns them into a new drawable tree and hands it to the button.
 * The accessors walk that tree, so setShapeAppearanceModel and updateStroke change the existing
 * layers in place and do nothing before the first updateBackground. update changes the vertical
 * insets and shifts the button's padding by the same amount.
 */
package app.button;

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
import com.google.android.material.color.MaterialColors;
import com.ixvavik.solutions.pdftoimageconverter.R;

import ripple.RippleColors;
import shape.BorderDrawable;
import shape.MaterialShapeDrawable;
import shape.ShapeAppearanceModel;

public final class ButtonBackgroundHelper {
    public final MaterialButton button;
    public ShapeAppearanceModel shapeAppearanceModel;
    /**
     * These insets wrap the two shape layers through InsetDrawable. update() replaces insetTop and
     * insetBottom, and all four are read only when updateBackground runs.
     */
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;

    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundColor;
    public ColorStateList strokeColor;
    public ColorStateList rippleColorStateList;

    /**
     * Replaced by each updateBackground call, so a reference kept from an earlier call no longer
     * belongs to the button's current background.
     */
    public MaterialShapeDrawable maskDrawable;
    public boolean checked;
    public RippleDrawable rippleDrawable;
    public int elevation;

    /**
     * When true, the surface layer's stroke takes colorSurface; otherwise it takes colour 0, which
     * is fully transparent.
     */
    public boolean checkable = false;

    /**
     * When true, update() still moves the insets and padding but does not rebuild the background,
     * so new insets show only at the next updateBackground.
     */
    public boolean backgroundOverwritten = false;

    public boolean cornerRadiusSet = false;

    public ButtonBackgroundHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * Returns null until updateBackground() has built the ripple. With more than two ripple layers
     * the mask drawable is taken from index 2, otherwise from index 1.
     */
    public final BorderDrawable getMaskDrawable() {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            return (BorderDrawable) (rippleDrawable.getNumberOfLayers() > 2
                    ? rippleDrawable.getDrawable(2)
                    : rippleDrawable.getDrawable(1));
        }
        return null;
    }

    /**
     * Follows ripple layer 0 through the InsetDrawable to the LayerDrawable: true gives the
     * surface layer at index 0 and false the background layer at index 1. Returns null while no
     * ripple exists.
     */
    public final MaterialShapeDrawable getButtonBackgroundDrawable(boolean waitForRipple) {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            LayerDrawable layeredDrawable = (LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable();
            return (MaterialShapeDrawable) layeredDrawable.getDrawable(waitForRipple ? 0 : 1);
        }
        return null;
    }

    /**
     * The model is stored first so later rebuilds use it, then pushed into each existing layer.
     * Before the first build every null check fails and only the field changes.
     */
    public final void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        if (getButtonBackgroundDrawable(false) != null) {
            getButtonBackgroundDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getButtonBackgroundDrawable(true) != null) {
            getButtonBackgroundDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getMaskDrawable() != null) {
            getMaskDrawable().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * Example: padding top 10, insetTop 4, then update(6, 4) gives padding top 10 + 6 - 4 = 12 and
     * leaves the bottom padding unchanged.
     */
    public final void update(final int top, final int bottom) {
        // The current padding is kept and only shifted by the change of the vertical insets.
        int paddingStart = ViewCompat.getPaddingStart(button);
        int paddingTop = button.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(button);
        int paddingBottom = button.getPaddingBottom();

        // The old insets must be read before the fields are overwritten, because the padding shift
        // below is the difference between old and new.
        int oldTopInset = insetTop;
        int oldBottomInset = insetBottom;
        insetTop = top;
        insetBottom = bottom;
        if (!backgroundOverwritten) {
            updateBackground();
        }

        // Runs after the rebuild, so the padding set here replaces anything the new background did
        // to the padding.
        ViewCompat.setPaddingRelative(
                button, paddingStart, paddingTop + top - oldTopInset, paddingEnd, paddingBottom + bottom - oldBottomInset);
    }

    /**
     * Builds a fresh tree on every call and replaces rippleDrawable and maskDrawable. Fields
     * changed earlier, such as tint or stroke settings, take effect here.
     */
    public final void updateBackground() {
        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        backgroundDrawable.initWithContext(button.getContext());
        DrawableCompat.setTintList(backgroundDrawable, backgroundColor);

        if (tintMode != null) {
            DrawableCompat.setTintMode(backgroundDrawable, tintMode);
        }

        // Stroke of the background layer.
        backgroundDrawable.state.strokeWidth = strokeWidth;
        backgroundDrawable.invalidateSelf();
        MaterialShapeDrawable.ShapeState backgroundState = backgroundDrawable.state;
        // Compared by reference. onStateChange runs only when a different list was assigned, which
        // refreshes the drawable for its current state.
        if (backgroundState.strokeColor != strokeColor) {
            backgroundState.strokeColor = strokeColor;
            backgroundDrawable.onStateChange(backgroundDrawable.getState());
        }

        // Transparent layer below the background; its stroke takes colorSurface when checkable.
        MaterialShapeDrawable surfaceDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        // Only this layer's stroke can show.
        surfaceDrawable.setTint(Color.TRANSPARENT);
        int surfaceStrokeColor = checkable ? MaterialColors.getColor(button, R.attr.colorSurface) : 0;
        surfaceDrawable.state.strokeWidth = strokeWidth;
        surfaceDrawable.invalidateSelf();
        ColorStateList surfaceStrokeColors = ColorStateList.valueOf(surfaceStrokeColor);
        MaterialShapeDrawable.ShapeState surfaceState = surfaceDrawable.state;
        if (surfaceState.strokeColor != surfaceStrokeColors) {
            surfaceState.strokeColor = surfaceStrokeColors;
            surfaceDrawable.onStateChange(surfaceDrawable.getState());
        }

        maskDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        // The mask is opaque white, so the ripple is limited to the full shape.
        DrawableCompat.setTint(maskDrawable, Color.WHITE);

        ColorStateList rippleColors = RippleColors.forRipple(rippleColorStateList);
        // The surface layer goes first and the background second, so the background draws on top.
        // getButtonBackgroundDrawable depends on these two indices.
        LayerDrawable rippleColorDrawable = new LayerDrawable(new Drawable[] {surfaceDrawable, backgroundDrawable});
        InsetDrawable insetDrawable = new InsetDrawable(
                rippleColorDrawable, insetLeft, insetTop, insetRight, insetBottom);
        rippleDrawable = new RippleDrawable(rippleColors, insetDrawable, maskDrawable);
        button.setInternalBackground(rippleDrawable);

        // The accessor reads the new rippleDrawable, so this must follow its assignment. Here it
        // returns the backgroundDrawable built above.
        MaterialShapeDrawable buttonBackground = getButtonBackgroundDrawable(false);
        if (buttonBackground != null) {
            buttonBackground.setElevation(elevation);
        }
    }

    /**
     * Updates stroke width and colour on the current layers without a rebuild. Before the first
     * updateBackground nothing changes, and the surface layer is touched only when the background
     * layer exists.
     */
    public final void updateStroke() {
        MaterialShapeDrawable backgroundDrawable = getButtonBackgroundDrawable(false);
        MaterialShapeDrawable surfaceDrawable = getButtonBackgroundDrawable(true);
        if (backgroundDrawable != null) {
            backgroundDrawable.state.strokeWidth = strokeWidth;
            backgroundDrawable.invalidateSelf();
            MaterialShapeDrawable.ShapeState backgroundState = backgroundDrawable.state;
            if (backgroundState.strokeColor != strokeColor) {
                backgroundState.strokeColor = strokeColor;
                backgroundDrawable.onStateChange(backgroundDrawable.getState());
            }
            if (surfaceDrawable != null) {
                int surfaceStrokeColor = checkable ? MaterialColors.getColor(button, R.attr.colorSurface) : 0;
                surfaceDrawable.state.strokeWidth = strokeWidth;
                surfaceDrawable.invalidateSelf();
                ColorStateList surfaceStrokeColors = ColorStateList.valueOf(surfaceStrokeColor);
                MaterialShapeDrawable.ShapeState surfaceState = surfaceDrawable.state;
                if (surfaceState.strokeColor != surfaceStrokeColors) {
                    surfaceState.strokeColor = surfaceStrokeColors;
                    surfaceDrawable.onStateChange(surfaceDrawable.getState());
                }
            }
        }
    }
}
