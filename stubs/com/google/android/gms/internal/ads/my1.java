// Stand-in for Tink's ProtoKeySerialization (my1): type URL a, serialized key proto c, output
// prefix type e and id requirement f (null for none).
package com.google.android.gms.internal.ads;

public final class my1 implements ry1 {
    public final String a;
    public final ProtoBytes c;
    public final q22 e;
    public final Integer f;

    public my1(String a, ProtoBytes c, q22 e, Integer f) {
        this.a = a;
        this.c = c;
        this.e = e;
        this.f = f;
    }
}
