// Stand-in for protobuf's message builder (y42): h is the message being built, g() is the
// copy-on-write step before a setter (nothing is shared here, so nothing to copy), e() builds.
package com.google.android.gms.internal.ads;

public final class y42 {
    public final Object h;

    public y42(Object h) {
        this.h = h;
    }

    public void g() {
    }

    public Object e() {
        return h;
    }
}
