// Stand-in for the ads SDK's interstitial load callback (shortened name yc0; not served).
// Answers: g = the load failed, k = the loaded ad; both do nothing unless overridden.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;

public abstract class yc0 {

    public void g(LoadAdError loadAdError) {
    }

    public void k(Object ad) {
    }
}
