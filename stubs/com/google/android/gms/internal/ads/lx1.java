// Stand-in for Tink's ParametersSerializer (lx1): serializes parameters into a key template.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface lx1 {
    ny1 k(cu1 parameters) throws GeneralSecurityException;
}
