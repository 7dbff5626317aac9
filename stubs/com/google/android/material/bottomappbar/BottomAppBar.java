// Stand-in for Material's BottomAppBar with the members the app's app/bar code reaches (private
// in the served class): c0 and d0 the running menu and mode animators, h0 the pending menu
// resource (0 none), k(menu) inflates a menu, getFabTranslationX(mode) is the FAB's x offset for
// an alignment mode (1 end, 0 centre), w(...) places the action menu for a mode: at the bar's
// start when the FAB sits attached at the end, else where it lies; after the menu is laid out
// when waitForMenu.
package com.google.android.material.bottomappbar;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

public class BottomAppBar extends Toolbar {
    /** A constant the FAB's shown callback reads; nothing depends on it. */
    public static final int k0 = 0;

    public Animator c0;
    public Animator d0;
    public int h0;
    /** Distance of an end-aligned FAB's centre from the bar's end (56dp FAB plus 16dp margin). */
    public final int fabOffsetEndMode;

    public BottomAppBar(Context context) {
        this(context, null);
    }

    public BottomAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fabOffsetEndMode = Math.round(44 * getResources().getDisplayMetrics().density);
    }

    public void k(int menuRes) {
        inflateMenu(menuRes);
    }

    public float getFabTranslationX(int fabAlignmentMode) {
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        return fabAlignmentMode == 1 ? (getMeasuredWidth() / 2 - fabOffsetEndMode) * (rtl ? -1 : 1) : 0;
    }

    public void w(ActionMenuView menuView, int fabAlignmentMode, boolean fabAttached, boolean waitForMenu) {
        Runnable place = () -> menuView.setTranslationX(fabAlignmentMode == 1 && fabAttached
                ? (getLayoutDirection() == LAYOUT_DIRECTION_RTL ? getMeasuredWidth() - menuView.getRight()
                : -menuView.getLeft()) : 0);
        if (waitForMenu) {
            menuView.post(place);
        } else {
            place.run();
        }
    }
}
