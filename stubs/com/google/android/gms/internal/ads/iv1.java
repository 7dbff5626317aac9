// Stand-in for Tink's AesEaxParameters.Variant (iv1): b TINK, c CRUNCHY, d NO_PREFIX.
package com.google.android.gms.internal.ads;

public final class iv1 {
    public static final iv1 b = new iv1("TINK");
    public static final iv1 c = new iv1("CRUNCHY");
    public static final iv1 d = new iv1("NO_PREFIX");

    private final String name;

    private iv1(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
