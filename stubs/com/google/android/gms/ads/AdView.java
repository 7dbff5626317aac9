// Stand-in for com.google.android.gms.ads.AdView, the banner (the ads SDK is not served).
// Answers: an empty view; there is no network, so loadAd reports at once to its listener that no
// ad came (code 3, "No fill") and the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No ad size or unit id check, unlike the SDK, which throws IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(new LoadAdError(3, "No fill"));
        }
    }
}
