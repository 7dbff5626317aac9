// Stand-in for Tink's PrimitiveConstructor (fy1): the primitive for a key.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface fy1 {
    Object c(sk key) throws GeneralSecurityException;
}
