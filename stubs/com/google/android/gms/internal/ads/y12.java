// Stand-in for Tink's KeyTemplate.Builder (y12): i sets the type URL, j the value, h the output
// prefix type; e() builds.
package com.google.android.gms.internal.ads;

public final class y12 {
    private final z12 template = new z12();

    public void i(String typeUrl) {
        template.typeUrl = typeUrl;
    }

    public void j(ProtoBytes value) {
        template.value = value;
    }

    public void h(q22 outputPrefixType) {
        template.outputPrefixType = outputPrefixType;
    }

    public z12 e() {
        return template;
    }
}
