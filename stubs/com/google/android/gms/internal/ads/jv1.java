// Stand-in for Tink's AesEaxParameters (jv1): key size a and IV size b in bytes, variant c.
package com.google.android.gms.internal.ads;

public final class jv1 extends cu1 {
    public final int a;
    public final int b;
    public final iv1 c;

    public jv1(int a, int b, iv1 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
