// Stand-in for com.google.android.gms.ads.AdListener (the ads SDK is not served).
// Answers: the banner's load outcome; both methods do nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
