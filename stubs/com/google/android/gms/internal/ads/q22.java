// Stand-in for Tink's OutputPrefixType proto enum (q22), in its proto order; a() is getNumber().
package com.google.android.gms.internal.ads;

public enum q22 {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY;

    public int a() {
        return ordinal();
    }
}
