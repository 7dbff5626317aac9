/*
 * Asks for file storage access on click, all with request code 105. On API 30 and later it opens
 * the all-files access settings screen. Below that it requests the runtime read and write storage
 * permissions.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.ixvavik.solutions.pdftoimageconverter.view.PermissionActivity;

import androidx.core.app.ActivityCompat;

public final class StoragePermissionClick implements android.view.View.OnClickListener {
    public final PermissionActivity activity;

    public StoragePermissionClick(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view2) {
        PermissionActivity activity = this.activity;
        String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean isR = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            isR = true;
        }
        if (isR) {
            try {
                Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(permissionIntent, 105);
            } catch (Exception e) {
                // If the per-app settings screen cannot be started, the general all-files access
                // list opens instead, with the same request code.
                Intent permissionIntent = new Intent();
                permissionIntent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                activity.startActivityForResult(permissionIntent, 105);
            }
        } else {


            // Below API 30 the answer arrives through onRequestPermissionsResult rather than
            // onActivityResult, though both paths use code 105.
            ActivityCompat.requestPermissions(activity, permission, 105);
        }

    }
}
