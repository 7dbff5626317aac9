package app.platform;

import android.os.Build;

public final class PlatformCheck {

    // Instant apps can be asked about from Android 8.0 (O).
    public static boolean supportsInstantApps() {
        // VERSION_CODES.O is API level 26.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
