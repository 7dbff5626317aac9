// Stand-in for Tink's ChaCha20Poly1305ProtoSerialization holder (gw1): a is its key parser.
package com.google.android.gms.internal.ads;

public final class gw1 {
    public static final by1 a = new by1();
}
