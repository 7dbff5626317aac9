// Stand-in for Tink's Serialization (ry1): the marker of a serialized key or parameters.
package com.google.android.gms.internal.ads;

public interface ry1 {
}
