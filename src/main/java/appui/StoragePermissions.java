/*
 * Reports whether the app may use shared storage, choosing the check by Android version.
 */
package appui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

public final class StoragePermissions {
    public static boolean hasStoragePermission(Context context) {
        boolean return_;

        RELEASE_31 : {
            // Below Android 11, both the legacy read and write permissions must be granted; the
            // labeled break then skips the all-files check.
            if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                return_ = ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED;

                break RELEASE_31;
            }

            // From Android 11 on, only all-files access counts.
            return_ = Environment.isExternalStorageManager();
        }

        return return_;
    }
}
