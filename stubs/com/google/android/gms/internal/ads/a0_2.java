// Stand-in for the ads SDK's extractor flags holder (a0_2): a is the default flags, none set.
package com.google.android.gms.internal.ads;

public final class a0_2 {
    public static final int a = 0;
}
