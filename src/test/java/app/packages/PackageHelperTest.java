/*
 * Robolectric tests of PackageHelper against the shadow package manager. A package marked instant
 * is installed and then looked up by label, package info and application info, and the
 * instant-caller check is driven by setting the Binder calling uid and mapping it to a package
 * name.
 */
package app.packages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

@RunWith(RobolectricTestRunner.class)
public class PackageHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The helper is obtained once per test instance from the application.
     */
    private final PackageHelper helper = PackageHelper.get(app);

    @Test
    public void answersLabelInfosAndInstantCallers() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.other";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.nonLocalizedLabel = "Other";
        // The private instant flag is what makes this package count as an instant app for the
        // caller check below.
        info.applicationInfo.privateFlags |= ApplicationInfo.PRIVATE_FLAG_INSTANT;
        shadowOf(app.getPackageManager()).installPackage(info);
        assertEquals("Other", helper.getApplicationLabel("com.other").toString());
        assertEquals("com.other", helper.getPackageInfo(0, "com.other").packageName);
        assertEquals("com.other", helper.getApplicationInfo(0, "com.other").packageName);
        assertFalse(helper.isCallerInstantApp());                  // same process: this app

        // Setting another uid and naming it com.other makes the calling package that instant
        // package, so the check turns true.
        ShadowBinder.setCallingUid(Process.myUid() + 1);
        shadowOf(app.getPackageManager()).setNameForUid(Process.myUid() + 1, "com.other");
        assertTrue(helper.isCallerInstantApp());
    }

    @Test
    public void unnamedOrUnknownPackagesAreNotInstantOrFound() {
        // The uid has no name registered, so there is no package to test for the instant flag.
        ShadowBinder.setCallingUid(Process.myUid() + 2);            // no package for this uid
        assertFalse(helper.isCallerInstantApp());
        // An unknown package makes the label lookup throw NameNotFoundException.
        assertThrows(PackageManager.NameNotFoundException.class, () -> helper.getApplicationLabel("no.such"));
    }
}
