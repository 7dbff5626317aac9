// Stand-in for an ads SDK class (uf1) that the app only constructs with an int; it holds it.
package com.google.android.gms.internal.ads;

public final class uf1 {
    public final int a;

    public uf1(int a) {
        this.a = a;
    }
}
