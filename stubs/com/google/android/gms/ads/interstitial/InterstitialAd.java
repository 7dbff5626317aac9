// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (the ads SDK is not served;
// no network). Answers: load hands the callback a blank ad on the main looper, as the SDK does
// later; show shows nothing and reports to the full-screen content callback that the ad was shown
// and then closed, at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.s_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.yc0;

public class InterstitialAd {

    private s_2 fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest request, final yc0 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.k(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(s_2 callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.l();
            fullScreenContentCallback.j();
            fullScreenContentCallback.f();
        }
    }
}
