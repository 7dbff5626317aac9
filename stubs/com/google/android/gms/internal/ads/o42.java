// Stand-in for protobuf's ExtensionRegistryLite (o42): c is the empty registry.
package com.google.android.gms.internal.ads;

public final class o42 {
    public static final o42 c = new o42();
}
