package com.ixvavik.solutions.pdftoimageconverter.utility;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad unit ids and the counters that pace the interstitial.
 */
public class AdConstant {

    // Google's published test units.
    public static String fullAdUnitId = "ca-app-pub-3940256099942544/1033173712";
    public static String bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";

    // Calls to MainActivity.showInterstitial so far; an ad is shown on the even ones below maxAdCount.
    public static int adLoadCount = 0;
    public static int maxAdCount = 10;

    /**
     * Puts a banner into adView while the shimmer shows; when no ad comes the whole container is
     * hidden, so the screen keeps its room.
     */
    public static void loadBannerAd(final View container, final View shimmer, final ViewGroup adView) {
        final AdView banner = new AdView(adView.getContext());
        banner.setAdUnitId(bannerAdUnitId);
        // Removes any earlier banner, so repeated calls leave a single AdView in the slot.
        adView.removeAllViews();
        adView.addView(banner);
        // The listener is set before loadAd, so no load result is missed.
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                shimmer.setVisibility(View.GONE);
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Hides the whole container, shimmer included. adView itself is never made visible
                // on failure.
                container.setVisibility(View.GONE);
            }
        });
        banner.loadAd(new AdRequest.Builder().build());
    }
}
