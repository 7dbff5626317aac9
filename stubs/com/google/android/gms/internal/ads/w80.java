// Stand-in for an ads SDK class (w80) that the app only constructs with an int; it holds it.
package com.google.android.gms.internal.ads;

public final class w80 {
    public final int a;

    public w80(int a) {
        this.a = a;
    }
}
