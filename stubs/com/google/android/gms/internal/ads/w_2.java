// Stand-in for the ads SDK's DummyTrackOutput (w_2): a track output that drops what it is given.
package com.google.android.gms.internal.ads;

public final class w_2 implements t0_2 {
}
