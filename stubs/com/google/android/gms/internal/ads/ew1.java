// Stand-in for Tink's ChaCha20Poly1305Parameters.Variant (ew1): b TINK, c CRUNCHY, d NO_PREFIX.
package com.google.android.gms.internal.ads;

public final class ew1 {
    public static final ew1 b = new ew1("TINK");
    public static final ew1 c = new ew1("CRUNCHY");
    public static final ew1 d = new ew1("NO_PREFIX");

    private final String name;

    private ew1(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
