package actions;

import utils.AdCloseListener;

/**
 * The ad-close continuation that opens the generated images; onAdClosed runs openGenerated.
 */
public interface PickActions extends AdCloseListener {
    void openGenerated();

    /**
     * Implementers supply only openGenerated; closing the ad opens the images.
     */
    @Override
    default void onAdClosed() {
        openGenerated();
    }
}
