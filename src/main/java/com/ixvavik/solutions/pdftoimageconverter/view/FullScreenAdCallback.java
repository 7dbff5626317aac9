package com.ixvavik.solutions.pdftoimageconverter.view;

import androidx.fragment.app.s_2;

public final class FullScreenAdCallback extends s_2 {

    @Override
    public final void e() {
        // Nothing to do
    }

    /**
     * Both callbacks clear the stored interstitial before resuming. pendingCallback must already
     * be set, or this throws.
     */
    @Override
    public final void f() {
        MainActivity.interstitialAd = null;
        MainActivity.pendingCallback.onAdClosed();
    }

    @Override
    public final void i() {
        MainActivity.interstitialAd = null;
        MainActivity.pendingCallback.onAdClosed();
    }

    @Override
    public final void j() {
        // Nothing to do
    }

    @Override
    public final void l() {
        // Nothing to do
    }
}
