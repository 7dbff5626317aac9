// Stand-in for one of the ads SDK's media extractors (v3_2); it holds nothing.
package com.google.android.gms.internal.ads;

public final class v3_2 implements x_2 {
}
