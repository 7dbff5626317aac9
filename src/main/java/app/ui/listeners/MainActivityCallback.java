package app.ui.listeners;

import androidx.appcompat.widget.u0_2;

import com.ixvavik.solutions.pdftoimageconverter.view.MainActivity;

/**
 * Holds the main activity for callbacks from the u0_2 widget.
 */
public final class MainActivityCallback implements u0_2.a_2 {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }
}
