// Stand-in for one of the ads SDK's media extractors (z4_2); it holds nothing.
package com.google.android.gms.internal.ads;

public final class z4_2 implements x_2 {
}
