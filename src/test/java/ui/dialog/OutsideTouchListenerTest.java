/*
 * Robolectric test of OutsideTouchListener on a shown dialog set to cancel on outside touch.
 * Content is laid out at (50,50)-(250,250) inside a 400x400 window, and the listener is given
 * Rect(10,20,0,0). An up event at (255,265) still counts as inside and is left to the content. A
 * down event outside does nothing. An up event at (255,30) counts as outside, returns true and
 * cancels the dialog.
 */
package ui.dialog;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OutsideTouchListenerTest {
    static MotionEvent touch(int action, float x, float y) {
        // The arguments are down time, event time, action, x, y and meta state.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    @Test
    public void insideLeftToContentOutsideCancelsDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        FrameLayout window = new FrameLayout(activity);
        View content = new View(activity);
        content.setId(android.R.id.content);
        window.addView(content);
        window.layout(0, 0, 400, 400);
        content.layout(50, 50, 250, 250);
        // The test gets inside or outside only from the results at these points, not from how the
        // listener applies the Rect.
        OutsideTouchListener listener = new OutsideTouchListener(dialog, new Rect(10, 20, 0, 0));

        // The point is 5 px right of and 15 px below the content edges, yet the listener returns
        // false and the dialog stays up.
        assertFalse(listener.onTouch(window, touch(MotionEvent.ACTION_UP, 255, 265)));
        // A down event, even far outside, must not cancel; only the up event does.
        assertFalse(listener.onTouch(window, touch(MotionEvent.ACTION_DOWN, 5, 5)));
        assertTrue(dialog.isShowing());
        // The point is right of the content and above its top edge, so the listener consumes the
        // event and cancels.
        assertTrue(listener.onTouch(window, touch(MotionEvent.ACTION_UP, 255, 30)));
        assertFalse(dialog.isShowing());
    }
}
