package app.packages;

import android.content.Context;

import app.platform.PlatformCheck;

public final class InstantAppChecker {

    // Whether this app itself runs as an instant app; never on platforms without them.
    public static boolean isInstantApp(Context context) {
        // The SDK check comes first, so isInstantApp is never called below O.
        return PlatformCheck.supportsInstantApps() && context.getPackageManager().isInstantApp();
    }
}
