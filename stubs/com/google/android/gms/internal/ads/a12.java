// Stand-in for Tink's AesEaxKeyFormat proto (a12): params (field 1) and key size (field 2);
// x() is newBuilder(), B sets the params, C the key size, b() is toByteString().
package com.google.android.gms.internal.ads;

import java.io.ByteArrayOutputStream;

public final class a12 {
    private c12 params;
    private int keySize;

    public static y42 x() {
        return new y42(new a12());
    }

    public static void B(a12 format, c12 params) {
        format.params = params;
    }

    public static void C(a12 format, int keySize) {
        format.keySize = keySize;
    }

    public ProtoBytes b() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (params != null) {
            ProtoBytes.putBytes(out, 1, params.toBytes());
        }
        ProtoBytes.putVarint(out, 2, keySize);
        return new ProtoBytes(out.toByteArray());
    }
}
