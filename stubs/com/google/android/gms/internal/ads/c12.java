// Stand-in for Tink's AesEaxParams proto (c12): IV size (field 1); x() is newBuilder(), A sets the
// IV size.
package com.google.android.gms.internal.ads;

import java.io.ByteArrayOutputStream;

public final class c12 {
    private int ivSize;

    public static y42 x() {
        return new y42(new c12());
    }

    public static void A(c12 params, int ivSize) {
        params.ivSize = ivSize;
    }

    byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ProtoBytes.putVarint(out, 1, ivSize);
        return out.toByteArray();
    }
}
