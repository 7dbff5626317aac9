// Stand-in for the Tink primitive (j32) built from a zy1 key; it holds the key.
package com.google.android.gms.internal.ads;

public final class j32 {
    public final zy1 a;

    public j32(zy1 a) {
        this.a = a;
    }
}
