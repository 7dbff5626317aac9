// Stand-in for an ads SDK class (y80) that the app only constructs with an int; it holds it.
package com.google.android.gms.internal.ads;

public final class y80 {
    public final int a;

    public y80(int a) {
        this.a = a;
    }
}
