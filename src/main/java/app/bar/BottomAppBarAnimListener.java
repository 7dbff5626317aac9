/*
 * Animator listener for one BottomAppBar. When the animation ends it sets the bar's d0 to null.
 * Both callbacks first call getClass on the bar, which throws NullPointerException if the bar is
 * null.
 */
package app.bar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        BottomAppBar bottomAppBar2 = bottomAppBar;
        bottomAppBar2.getClass();
        bottomAppBar2.d0 = null;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        bottomAppBar.getClass();
    }
}
