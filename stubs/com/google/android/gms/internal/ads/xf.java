// Stand-in for the ads SDK's content-fingerprint candidate (xf): hash a, text b, word index c;
// ordered by index, then hash; equal when all three are.
package com.google.android.gms.internal.ads;

import java.util.Objects;

public final class xf implements Comparable<xf> {
    public final long a;
    public final String b;
    public final int c;

    public xf(int c, long a, String b) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public int compareTo(xf other) {
        return c != other.c ? Integer.compare(c, other.c) : Long.compare(a, other.a);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof xf && ((xf) o).a == a && ((xf) o).c == c && Objects.equals(((xf) o).b, b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c);
    }
}
