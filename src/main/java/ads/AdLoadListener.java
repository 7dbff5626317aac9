package ads;

/**
 * Told how the splash interstitial's load ended.
 */
public interface AdLoadListener {
    void onAdLoaded();

    /**
     * A failed load is reported without any error detail.
     */
    void onAdFailedToLoad();
}
