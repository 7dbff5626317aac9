// Stand-in for Tink's ChaCha20Poly1305Key (cw1): o(variant, key bytes, id requirement) is
// create(...), and the key holds the three.
package com.google.android.gms.internal.ads;

import h4.p2_2;

public final class cw1 extends sk {
    public final ew1 variant;
    public final p2_2 keyBytes;
    public final Integer idRequirement;

    private cw1(ew1 variant, p2_2 keyBytes, Integer idRequirement) {
        this.variant = variant;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }

    public static cw1 o(ew1 variant, p2_2 keyBytes, Integer idRequirement) {
        // Tink's create checks for a 32-byte key and a matching id requirement; this stub checks
        // neither.
        return new cw1(variant, keyBytes, idRequirement);
    }
}
