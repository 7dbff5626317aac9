// Stand-in for the ads SDK's extractor output (b0_2): r is track(id, type), v is seekMap(map),
// p is endTracks().
package com.google.android.gms.internal.ads;

public interface b0_2 {
    t0_2 r(int id, int type);

    void v(o0_2 seekMap);

    void p();
}
