// Stand-in for the ads SDK's logger (a30): c(message) logs an error.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class a30 {
    public static void c(String message) {
        Log.e("Ads", message);
    }
}
