/*
 * When the splash ad finishes, tells the activity held by the given SplashActivity.LoadCallback to
 * load an interstitial.
 */
package com.ixvavik.solutions.pdftoimageconverter.view;

import listener.OnAdFinishedListener;

public final class SplashAdCallback implements OnAdFinishedListener {
    public final SplashActivity.LoadCallback owner;

    public SplashAdCallback(SplashActivity.LoadCallback callback) {
        owner = callback;
    }

    @Override
    public final void onSplashFinished() {
        owner.activity.loadInterstitial();
    }
}
