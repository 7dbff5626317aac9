package app.bar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarTranslateAction extends FloatingActionButton.a_2 {
    public final BottomAppBar bottomAppBar;
    public final int offset;

    public BottomAppBarTranslateAction(BottomAppBar bottomAppBar, int offset) {
        this.bottomAppBar = bottomAppBar;
        this.offset = offset;
    }

    @Override
    public final void a(FloatingActionButton fab) {
        // The FAB's translation X is taken from bar.u(offset) before k is given the nested
        // callback.
        fab.setTranslationX(bottomAppBar.u(offset));
        fab.k(new FloatingActionButton.a_2() {
            @Override
            public final void b() {
                // This callback only reads k0 and null-checks the bar; it changes no state.
                BottomAppBar bar = BottomAppBarTranslateAction.this.bottomAppBar;
                int value = BottomAppBar.k0;
                bar.getClass();
            }
        }, true);
    }
}
