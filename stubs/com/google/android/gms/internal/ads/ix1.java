// Stand-in for Tink's TinkFipsUtil (ix1): a is its logger, a() is useOnlyFips(), true only once
// restrictedToFips is set (this build is not a FIPS build).
package com.google.android.gms.internal.ads;

import java.util.logging.Logger;

public final class ix1 {
    public static final Logger a = Logger.getLogger(ix1.class.getName());
    public static volatile boolean restrictedToFips;

    public static boolean a() {
        return restrictedToFips;
    }
}
