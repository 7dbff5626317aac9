// Stand-in for one of the ads SDK's media extractors (v4_2); it holds nothing.
package com.google.android.gms.internal.ads;

public final class v4_2 implements x_2 {
}
