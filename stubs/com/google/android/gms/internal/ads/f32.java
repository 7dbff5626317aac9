// Stand-in for Tink's EngineWrapper (f32): the JCE engine for an algorithm, from a provider or
// (null) the platform's default lookup.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;
import java.security.Provider;

public interface f32 {
    Object d(String algorithm, Provider provider) throws GeneralSecurityException;
}
