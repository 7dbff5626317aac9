/*
 * Checks ButtonBackgroundHelper's layered background: a ripple over an inset shape, padding that
 * grows by the insets, stroke updates that reuse the existing drawables, and shape changes passed
 * to both background and mask.
 */
package app.button;

import static org.junit.Assert.*;

import android.content.res.ColorStateList;
import android.graphics.*;
import android.graphics.drawable.*;
import android.view.ContextThemeWrapper;

import com.google.android.material.button.MaterialButton;
import com.ixvavik.solutions.pdftoimageconverter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shape.*;

@RunWith(RobolectricTestRunner.class)
public class ButtonBackgroundHelperTest {
    @Test
    public void layeredRippleInsetsStrokeAndShape() {
        MaterialButton button = new MaterialButton(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        button.setPadding(5, 10, 5, 10);
        ButtonBackgroundHelper h = new ButtonBackgroundHelper(button, new ShapeAppearanceModel(8));
        h.updateStroke();
        // Before any update no background drawable exists, so updateStroke has nothing to change.
        assertNull(h.getButtonBackgroundDrawable(false));
        h.strokeWidth = 3;
        h.strokeColor = ColorStateList.valueOf(Color.RED);
        h.backgroundColor = ColorStateList.valueOf(Color.BLUE);
        h.elevation = 4;
        // update takes the top and bottom insets, 4 and 6 here.
        h.update(4, 6);

        RippleDrawable ripple = (RippleDrawable) button.getBackground();
        Rect insets = new Rect();
        ripple.getDrawable(0).getPadding(insets);
        assertEquals(new Rect(0, 4, 0, 6), insets);
        MaterialShapeDrawable surface = h.getButtonBackgroundDrawable(true);
        MaterialShapeDrawable background = h.getButtonBackgroundDrawable(false);
        assertArrayEquals(new float[] {Color.BLUE, Color.RED, 3, 4}, new float[] {background.state.tint.getDefaultColor(),
                background.state.strokeColor.getDefaultColor(), background.state.strokeWidth, background.state.elevation}, 0);
        // The OR is 0 only if the surface's tint and stroke colour are both 0.
        assertEquals(0, surface.state.tint.getDefaultColor() | surface.state.strokeColor.getDefaultColor());
        // Padding is the button's own 10 plus each inset: 14 on top, 16 below.
        assertArrayEquals(new int[] {14, 16}, new int[] {button.getPaddingTop(), button.getPaddingBottom()});

        h.update(6, 6);
        // Top padding is 10 + 6 = 16, not 14 + 6, so the previous inset is taken off before the
        // new one is added.
        assertArrayEquals(new int[] {16, 16}, new int[] {button.getPaddingTop(), button.getPaddingBottom()});
        Drawable current = button.getBackground();
        h.backgroundOverwritten = true;
        h.update(0, 0);
        // With backgroundOverwritten set, the background is left as it is, yet padding still
        // follows the insets, back to 10 for 0.
        assertSame(current, button.getBackground());
        assertEquals(10, button.getPaddingTop());

        surface = h.getButtonBackgroundDrawable(true);
        background = h.getButtonBackgroundDrawable(false);
        h.strokeWidth = 7;
        h.strokeColor = ColorStateList.valueOf(Color.GREEN);
        h.checkable = true;
        h.updateStroke();
        // updateStroke changes the existing drawables in place; with checkable on, the surface
        // takes the stroke width but a white stroke colour.
        assertSame(background, h.getButtonBackgroundDrawable(false));
        assertEquals(7f, background.state.strokeWidth, 0);
        assertEquals(Color.GREEN, background.state.strokeColor.getDefaultColor());
        assertEquals(7f, surface.state.strokeWidth, 0);
        assertEquals(Color.WHITE, surface.state.strokeColor.getDefaultColor());

        ShapeAppearanceModel round = new ShapeAppearanceModel(20);
        h.setShapeAppearanceModel(round);
        assertSame(round, background.state.shapeAppearanceModel);
        // The mask is the helper's own maskDrawable, which receives the new shape too.
        assertSame(h.maskDrawable, h.getMaskDrawable());
        assertSame(round, h.maskDrawable.state.shapeAppearanceModel);
    }
}
