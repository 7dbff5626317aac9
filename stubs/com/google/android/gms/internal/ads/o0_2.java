// Stand-in for the ads SDK's SeekMap (o0_2); nothing here calls its members.
package com.google.android.gms.internal.ads;

public class o0_2 {
}
