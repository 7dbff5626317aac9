/*
 * Robolectric tests of the two ways PermissionActivity gets storage access and then moves on to
 * MainActivity. On the current SDK, the allow button opens the all-files-access settings screen
 * for this package, and a later pause and resume with AppStart.host switched to true moves on.
 * With SDK_INT forced to 29, the same button instead requests read and write storage at runtime,
 * and a granted result moves on. Both paths end in the same check: a success toast, MainActivity
 * started, and the activity finishing.
 */
package com.ixvavik.solutions.pdftoimageconverter.view;

import com.ixvavik.solutions.pdftoimageconverter.AppStart;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Build;
import android.provider.Settings;

import com.ixvavik.solutions.pdftoimageconverter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    /**
     * Shared ending for both paths. The toast text must match exactly. The next started activity
     * must be MainActivity. The activity must be finishing, so the permission screen does not stay
     * on the back stack.
     */
    private static void assertWentOnToMain(PermissionActivity activity) {
        assertEquals("Permission granted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void allowOpensAllFilesAccessAndResumeWithAccessGoesOn() throws Exception {
        // The flag is false while the activity is built and the button is clicked. It is flipped
        // only before the resume, so the move to MainActivity can only come from the resume.
        AppStart.host(false);
        org.robolectric.android.controller.ActivityController<PermissionActivity> controller =
                Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = controller.get();
        activity.findViewById(R.id.allow_permission).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), request.intent.getDataString());
        // 105 is the same request code the runtime-permission path below expects, so both ways of
        // asking share one code.
        assertEquals(105, request.requestCode);

        AppStart.host(true);
        // A pause and then a resume stands in for coming back from the settings screen; the test
        // expects access to be rechecked there with no activity result delivered.
        controller.pause().resume();
        assertWentOnToMain(activity);
    }

    @Test
    public void belowApi30AllowAsksBothPermissionsAndGrantGoesOn() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field, so it can only be changed by reflection. The finally
        // block puts the real level back so that later tests in the same JVM are not affected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
            activity.findViewById(R.id.allow_permission).performClick();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            String[] both = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            assertArrayEquals(both, request.requestedPermissions);
            assertEquals(105, request.requestCode);

            // Granting in the shadow application makes a later permission check by the activity
            // agree with the result array. In that array, 0 is PackageManager.PERMISSION_GRANTED
            // for each of the two permissions.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(both);
            activity.onRequestPermissionsResult(105, both, new int[]{0, 0});
            assertWentOnToMain(activity);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
