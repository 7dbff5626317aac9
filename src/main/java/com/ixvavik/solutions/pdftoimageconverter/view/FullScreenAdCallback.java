/*
 * Clears MainActivity's static interstitial ad and calls pendingCallback.onAdClosed when the ad is
 * dismissed or fails to show; every other ad event is ignored.
 */
package com.ixvavik.solutions.pdftoimageconverter.view;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenAdCallback extends FullScreenContentCallback {

    @Override
    public final void onAdClicked() {
        // Nothing to do
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        MainActivity.interstitialAd = null;
        // pendingCallback is dereferenced without a check, so it has to be set before either event
        // arrives.
        MainActivity.pendingCallback.onAdClosed();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        MainActivity.interstitialAd = null;
        MainActivity.pendingCallback.onAdClosed();
    }

    @Override
    public final void onAdImpression() {
        // Nothing to do
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Nothing to do
    }
}
