package utils;

/**
 * The continuation run after an interstitial closes, or at once when none is shown.
 * listener.OnAdFinishedListener and actions.PickActions are the same continuation under other names.
 */
public interface AdCloseListener {
    /**
     * Implementations must not assume an ad was actually shown.
     */
    void onAdClosed();
}
