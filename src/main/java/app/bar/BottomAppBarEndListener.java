/*
 * Animator listener for one BottomAppBar. When the animation ends it sets the bar's c0 to null.
 * Both callbacks call getClass on the bar first, which throws NullPointerException for a null bar.
 */
package app.bar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarEndListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarEndListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        BottomAppBar bar = this.bottomAppBar;
        bar.getClass();
        bar.c0 = null;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        bottomAppBar.getClass();
    }
}
