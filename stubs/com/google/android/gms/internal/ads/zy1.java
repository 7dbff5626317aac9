// Stand-in for a Tink key (zy1) whose primitive c0_2 constructs; it holds nothing.
package com.google.android.gms.internal.ads;

public class zy1 extends sk {
}
