/*
 * When the consent step reports that it is done, asks the splash activity to load its interstitial
 * through loadInterstitial.
 */
package app.ui.listeners;

import com.ixvavik.solutions.pdftoimageconverter.view.SplashActivity;

import ads.ConsentListener;

public final class SplashConsentCallback implements ConsentListener {
    public final SplashActivity activity;

    public SplashConsentCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        activity.loadInterstitial();
    }
}
