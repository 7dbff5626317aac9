package handlers;

import android.view.View;

/**
 * Receives the main screen's button clicks and the rating dialog's submit.
 */
public interface ClickHandler {
    void onClick(View v);

    /**
     * Called after Submit, once the rating dialog has been dismissed.
     */
    void onRateClick();
}
