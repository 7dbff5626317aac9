package app.ui.listeners;

import com.ixvavik.solutions.pdftoimageconverter.view.SplashActivity;

import ads.AdLoadListener;

/**
 * Ad load listener bound to the splash screen.
 */
public final class SplashAdCallback implements AdLoadListener {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

}
