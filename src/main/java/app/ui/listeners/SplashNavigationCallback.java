/*
 * Forwards a navigation request to SplashActivity.proceed for its activity; SplashAdCallback uses
 * it when the interstitial fails to load.
 */
package app.ui.listeners;

import com.ixvavik.solutions.pdftoimageconverter.view.SplashActivity;

import callbacks.NavigationListener;

public final class SplashNavigationCallback implements NavigationListener {
    public final SplashActivity activity;

    public SplashNavigationCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNavigate() {
        SplashActivity.proceed(activity);
    }
}
