package app.ui.listeners;

import androidx.fragment.app.s_2;

import com.ixvavik.solutions.pdftoimageconverter.view.SplashActivity;

/**
 * Full-screen ad callbacks for the splash screen.
 */
public final class SplashAdListener extends s_2 {

    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void e() {
    }

    @Override
    public final void f() {
        // The ad is cleared before continuing, so it is never shown twice.
        activity.interstitialAd = null;
        SplashActivity.proceed(activity);
    }

    @Override
    public final void i() {
        // Same path as f(): the ad is dropped and the splash moves on.
        activity.interstitialAd = null;
        SplashActivity.proceed(activity);
    }

    @Override
    public final void j() {
    }

    @Override
    public final void l() {
    }
}
