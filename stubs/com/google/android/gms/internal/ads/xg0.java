// Stand-in for an ads SDK object (xg0) whose one action e() a consumer triggers.
package com.google.android.gms.internal.ads;

public interface xg0 {
    void e();
}
