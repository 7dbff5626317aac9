// Stand-in for Tink's AesEaxProtoSerialization holder (lv1): a is its parameters serializer.
package com.google.android.gms.internal.ads;

public final class lv1 {
    public static final by1 a = new by1();
}
