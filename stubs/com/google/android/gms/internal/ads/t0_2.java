// Stand-in for the ads SDK's TrackOutput (t0_2); nothing here calls its members.
package com.google.android.gms.internal.ads;

public interface t0_2 {
}
