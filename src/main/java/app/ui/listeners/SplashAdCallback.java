/*
 * Reacts to the result of loading the splash interstitial. A loaded ad gets SplashAdListener
 * attached before it is shown. A failed load goes straight on through SplashNavigationCallback.
 */
package app.ui.listeners;

import com.ixvavik.solutions.pdftoimageconverter.view.SplashActivity;

import ads.AdLoadListener;

public final class SplashAdCallback implements AdLoadListener {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        activity.interstitialAd.setFullScreenContentCallback(new SplashAdListener(activity));
        activity.interstitialAd.show(activity);
    }

    @Override
    public final void onAdFailedToLoad() {
        new SplashNavigationCallback(activity).onNavigate();
    }
}
