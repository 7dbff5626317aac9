// Stand-in for an ads SDK class (sm0) that the app only constructs with an int; it holds it.
package com.google.android.gms.internal.ads;

public final class sm0 {
    public final int a;

    public sm0(int a) {
        this.a = a;
    }
}
