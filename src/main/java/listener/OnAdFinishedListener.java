package listener;

import utils.AdCloseListener;

/**
 * The ad-close continuation under its splash name; onAdClosed runs onSplashFinished.
 */
public interface OnAdFinishedListener extends AdCloseListener {
    void onSplashFinished();

    @Override
    default void onAdClosed() {
        // Implementers supply only onSplashFinished, and the ad-close call lands there.
        onSplashFinished();
    }
}
