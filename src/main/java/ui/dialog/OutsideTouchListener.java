/*
 * Turns touches that fall outside the dialog's content view into events the dialog handles as
 * outside touches. The content bounds are rebuilt on every touch from the stored offsets and the
 * content view's current position and size, and touches inside them are left unconsumed.
 */
package ui.dialog;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_OUTSIDE;
import static android.view.MotionEvent.ACTION_UP;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;

/**
 * Forwards touches outside the dialog's content to the dialog as outside touches.
 */
public final class OutsideTouchListener implements OnTouchListener {
  public final int topOffset;
  public final int leftOffset;
  public final int touchSlop;
  public final Dialog dialog;

  public OutsideTouchListener(final Dialog dialog,
                            final Rect contentRect) {
    super();
    this.dialog = dialog;
    // Only the left and top of the rect are kept; width and height come from the content view at
    // touch time.
    this.leftOffset = contentRect.left;
    this.topOffset = contentRect.top;

    final var config = ViewConfiguration
        .get(dialog.getContext());

    this.touchSlop = config.getScaledWindowTouchSlop();
  }

  @Override
  public boolean onTouch(final View v,
                         final MotionEvent event) {
    final var content = v.findViewById(android.R.id.content);

    final int left = leftOffset
        + content.getLeft();

    final int right = left
        + content.getWidth();

    final int top = topOffset
        + content.getTop();

    final int bottom = top
        + content.getHeight();

    // Example: offsets (20, 40) with content at (0, 0) sized 300 by 200 give the box 20..320 by
    // 40..240.
    if (new RectF(left, top, right, bottom)
        .contains(event.getX(), event.getY())) {

      return false;
    }

    final var temp = MotionEvent.obtain(event);

    if (event.getAction() == ACTION_UP) {
      temp.setAction(ACTION_OUTSIDE);
    }

    // This overrides the ACTION_OUTSIDE set above, so below P every outside action reaches the
    // dialog as a down.
    if (VERSION.SDK_INT < VERSION_CODES.P) {
      // Before P, report the touch as ACTION_DOWN just outside the dialog.

      temp.setAction(ACTION_DOWN);
      // With a slop of 16 this gives -17 on both axes, one pixel beyond the window touch slop.
      final int x = -touchSlop
          - 1/* slightly above the dialog */;

      final int y = -touchSlop
          - 1/* slightly above the dialog */;

      temp.setLocation(x, y);
    }

    v.performClick();

    // The dialog's answer decides whether the touch counts as consumed.
    return dialog.onTouchEvent(temp);
  }
}
