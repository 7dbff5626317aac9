// Stand-in for Tink's KeyParser (cy1): builds a key from its proto serialization.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface cy1 {
    sk h(ry1 serialization) throws GeneralSecurityException;
}
