/*
 * Visibility listener for a floating action button. When the button has finished hiding, it moves
 * the button sideways to the bar's translation for the stored offset and shows it again. The show
 * call passes a nested listener and true.
 */
package app.bar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarTranslateAction extends FloatingActionButton.OnVisibilityChangedListener {
    public final BottomAppBar bottomAppBar;
    public final int offset;

    /**
     * offset is only used as the argument to getFabTranslationX when the button is hidden.
     */
    public BottomAppBarTranslateAction(BottomAppBar bottomAppBar, int offset) {
        this.bottomAppBar = bottomAppBar;
        this.offset = offset;
    }

    @Override
    public final void onHidden(FloatingActionButton fab) {
        // The FAB's translation X is taken from the bar before show is given the nested callback.
        fab.setTranslationX(bottomAppBar.getFabTranslationX(offset));
        fab.show(new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public final void onShown() {
                BottomAppBar bar = BottomAppBarTranslateAction.this.bottomAppBar;
                int value = BottomAppBar.k0;
                bar.getClass();
            }
        }, true);
    }
}
