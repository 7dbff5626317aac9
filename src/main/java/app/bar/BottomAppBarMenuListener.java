/*
 * Animator listener that acts when an animation on a BottomAppBar ends without being cancelled. It
 * first applies any pending menu held in the bar's h0, then calls the bar's w with the stored menu
 * view, index and animate flag, plus whether a menu was swapped in.
 */
package app.bar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarMenuListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;
    public boolean cancelled;
    public final boolean animate;
    public final int index;
    public final ActionMenuView menuView;

    public BottomAppBarMenuListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int index, boolean animate) {
        this.bottomAppBar = bottomAppBar;
        menuView = actionMenuView;
        this.index = index;
        this.animate = animate;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel, so this flag is what makes a
        // cancelled run skip the menu work.
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!cancelled) {
            BottomAppBar bottomAppBar2 = bottomAppBar;
            int pendingMenu = bottomAppBar2.h0;
            boolean replaced = pendingMenu != 0;
            if (pendingMenu != 0) {
                // h0 is zeroed before the menu is cleared and rebuilt with k, so a later end does
                // not find the same value still pending.
                bottomAppBar2.h0 = 0;
                bottomAppBar2.getMenu().clear();
                bottomAppBar2.k(pendingMenu);
            }
            BottomAppBar bottomAppBar3 = bottomAppBar;
            bottomAppBar3.w(menuView, index, animate, replaced);
        }
    }
}
