// Stand-in for a Tink serialization registration (by1); nothing here calls its members.
package com.google.android.gms.internal.ads;

public final class by1 {
}
