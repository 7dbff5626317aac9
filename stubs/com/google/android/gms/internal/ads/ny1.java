// Stand-in for Tink's ProtoParametersSerialization (ny1): a(template) is create(template).
package com.google.android.gms.internal.ads;

public final class ny1 {
    public final z12 keyTemplate;

    private ny1(z12 keyTemplate) {
        this.keyTemplate = keyTemplate;
    }

    public static ny1 a(z12 keyTemplate) {
        return new ny1(keyTemplate);
    }
}
