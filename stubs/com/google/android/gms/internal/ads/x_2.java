// Stand-in for the ads SDK's media Extractor (x_2); nothing here calls its members.
package com.google.android.gms.internal.ads;

public interface x_2 {
}
