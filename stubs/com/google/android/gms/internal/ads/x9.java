// Stand-in for the ads SDK's string-size helper (shortened name x9; not served).
// Answers: a(s, n) = the length of String.valueOf(s) plus n, a StringBuilder capacity.
package com.google.android.gms.internal.ads;

public final class x9 {

    public static int a(String s, int n) {
        return String.valueOf(s).length() + n;
    }
}
