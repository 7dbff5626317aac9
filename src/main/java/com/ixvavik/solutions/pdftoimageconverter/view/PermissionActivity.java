/*
 * Screen that asks for storage access: its button hands off to StoragePermissionClick, and on each
 * resume under Android 11 or later, and on any runtime permission result, StoragePermissions is
 * checked. When access is held, MainActivity starts and this screen finishes.
 */
package com.ixvavik.solutions.pdftoimageconverter.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvavik.solutions.pdftoimageconverter.R;

import app.ui.listeners.StoragePermissionClick;

import appui.StoragePermissions;

public class PermissionActivity extends AppCompatActivity {

    public static final int ZERO_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        View allowPermission = findViewById(R.id.allow_permission);
        allowPermission.setOnClickListener(new StoragePermissionClick(this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Checked on each resume because on Android 11+ access is granted in system settings, and
        // coming back from there resumes this activity without a permission result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager();

            if (StoragePermissions.hasStoragePermission(this)) {
                Toast.makeText(this, "Permission granted successfully", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, MainActivity.class));
                // Finishing keeps this screen off the back stack, so back from MainActivity does
                // not return here.
                finish();
            }
        }

    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Runs for any request code; only the combined storage check decides whether to move on.
        if (StoragePermissions.hasStoragePermission(PermissionActivity.this)) {
            Toast.makeText(this, "Permission granted successfully", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

}
