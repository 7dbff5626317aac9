// Stand-in for the ads SDK's word hash (uf): a(word) is the word's String hash.
package com.google.android.gms.internal.ads;

public final class uf {
    public static int a(String word) {
        return word.hashCode();
    }
}
