// Stand-in for Tink's Key base class (sk), which the shrinker also gave a map-capacity helper:
// a(n) is the capacity a hash map needs for n entries (kotlin's mapCapacity).
package com.google.android.gms.internal.ads;

import kotlin.collections.MapsKt;

public abstract class sk {
    public static int a(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
