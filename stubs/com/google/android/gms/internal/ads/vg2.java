// Stand-in for the ads SDK's consumer callback (vg2): is handed one value.
package com.google.android.gms.internal.ads;

public interface vg2 {
    void e(Object value);
}
