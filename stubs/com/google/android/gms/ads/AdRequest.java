// Stand-in for com.google.android.gms.ads.AdRequest (the ads SDK is not served; no network).
// Answers: an empty request built by its Builder.
package com.google.android.gms.ads;

public class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
