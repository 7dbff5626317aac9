/*
 * Drives the bottom app bar's animation listeners by hand: end callbacks clear the bar's stored
 * animators, the menu listener swaps in the pending menu only if not cancelled, and the translate
 * action places and shows a hidden FAB.
 */
package app.bar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixvavik.solutions.pdftoimageconverter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomAppBarListenersTest {
    @Test
    public void animatorsClearedMenuSwappedFabMoved() {
        Context ctx = RuntimeEnvironment.getApplication();
        BottomAppBar bar = new BottomAppBar(ctx);
        bar.d0 = new ValueAnimator();
        bar.c0 = new ValueAnimator();
        // Each end listener is expected to null its own animator field on the bar.
        new BottomAppBarAnimListener(bar).onAnimationEnd(bar.d0);
        assertNull(bar.d0);
        new BottomAppBarEndListener(bar).onAnimationEnd(bar.c0);
        assertNull(bar.c0);

        ActionMenuView menuView = new ActionMenuView(ctx);
        FrameLayout root = new FrameLayout(ctx);
        root.addView(bar, new FrameLayout.LayoutParams(400, 56));
        FrameLayout.LayoutParams end = new FrameLayout.LayoutParams(100, 56);
        end.leftMargin = 300;
        root.addView(menuView, end);
        // Attaching the views to an activity and idling the looper lays them out, giving the menu
        // view its left position of 300.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        bar.h0 = R.menu.main_menu;
        BottomAppBarMenuListener cancelled = new BottomAppBarMenuListener(bar, menuView, 1, true);
        // A cancel before the end makes that end do nothing: the pending menu id stays set and no
        // menu is inflated.
        cancelled.onAnimationCancel(null);
        cancelled.onAnimationEnd(null);
        assertTrue(bar.h0 == R.menu.main_menu && bar.getMenu().size() == 0);
        new BottomAppBarMenuListener(bar, menuView, 1, true).onAnimationEnd(null);
        // Without a cancel, the end inflates the pending menu into the bar and resets the pending
        // id to 0.
        assertTrue(bar.h0 == 0 && bar.getMenu().size() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The menu view's move is checked after the looper has run; -300 is the negative of its
        // 300 left offset.
        assertEquals(-300f, menuView.getTranslationX(), 0);

        FloatingActionButton fab = new FloatingActionButton(ctx);
        fab.setVisibility(View.GONE);
        // onHidden on a GONE FAB sets its x translation and makes it visible again.
        new BottomAppBarTranslateAction(bar, 1).onHidden(fab);
        assertEquals(200 - bar.fabOffsetEndMode, fab.getTranslationX(), 0);
        assertEquals(View.VISIBLE, fab.getVisibility());
    }
}
