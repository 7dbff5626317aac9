// Stand-in for Tink's Parameters base class (cu1).
package com.google.android.gms.internal.ads;

public abstract class cu1 {
}
