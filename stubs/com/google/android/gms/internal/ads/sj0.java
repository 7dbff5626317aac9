// Stand-in for an ads SDK listener (sj0) with one no-argument event.
package com.google.android.gms.internal.ads;

public interface sj0 {
    void f();
}
