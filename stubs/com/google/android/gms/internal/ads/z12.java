// Stand-in for Tink's KeyTemplate proto (z12): type URL, serialized format and output prefix
// type; w() is newBuilder().
package com.google.android.gms.internal.ads;

public final class z12 {
    public String typeUrl;
    public ProtoBytes value;
    public q22 outputPrefixType;

    public static y12 w() {
        return new y12();
    }
}
