// Stand-in for the ads SDK's extractor settings (f60): C is the default extractor flags, none set.
package com.google.android.gms.internal.ads;

public final class f60 {
    public static final int C = 0;
}
