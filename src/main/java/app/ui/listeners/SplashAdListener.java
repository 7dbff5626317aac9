/*
 * Handles the splash interstitial's full-screen events. Only dismissal and failure to show do
 * anything: each clears activity.interstitialAd and calls SplashActivity.proceed. Clicks,
 * impressions and the shown event are ignored.
 */
package app.ui.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.ixvavik.solutions.pdftoimageconverter.view.SplashActivity;

public final class SplashAdListener extends FullScreenContentCallback {

    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The ad reference is cleared first, so the activity no longer holds the finished ad when
        // proceed runs.
        activity.interstitialAd = null;
        SplashActivity.proceed(activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        // Same path as a dismissed ad: the ad is dropped and the splash moves on.
        activity.interstitialAd = null;
        SplashActivity.proceed(activity);
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
