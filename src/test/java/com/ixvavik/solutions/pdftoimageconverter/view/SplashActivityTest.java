/*
 * Robolectric tests of the splash start path. On a first start the consent dialog appears, and OK
 * stores PRIVACY_ACCEPTED and moves on to PermissionActivity when AppStart.host is false. When
 * consent is already stored and host is true, no dialog appears and MainActivity starts. Cancel
 * finishes the splash without storing consent or starting anything, and the policy link loads its
 * URL in a WebView dialog. A failed ad load also moves on to PermissionActivity.
 * SplashActivity.showPrivacyPolicy with false closes on either button and stores nothing. Every
 * test reads and writes the application's "user_data" preferences.
 */
package com.ixvavik.solutions.pdftoimageconverter.view;

import com.ixvavik.solutions.pdftoimageconverter.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;

import com.google.android.gms.ads.LoadAdError;
import com.ixvavik.solutions.pdftoimageconverter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The same preferences file that is checked for PRIVACY_ACCEPTED, opened through the
     * application so it can be read before or after any activity exists.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    private static SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs tasks posted to the main looper during setup, so a dialog or the next activity is
        // in place before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartAsksConsentThenAdClosesIntoPermissionScreen() throws Exception {
        AppStart.host(false);
        SplashActivity splash = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnOk).performClick();
        // Idles again so work posted by the OK click has run before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(prefs().getBoolean("PRIVACY_ACCEPTED", false));
        // No interstitial ad is held, yet the next screen must still start.
        assertNull(splash.interstitialAd);
        assertEquals(PermissionActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartSkipsDialogAndWithAccessOpensMainScreen() throws Exception {
        prefs().edit().putBoolean("PRIVACY_ACCEPTED", true).commit();
        AppStart.host(true);
        SplashActivity splash = start();
        // Null means no dialog was shown at all during this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void linkOpensItsPageAndCancelLeavesWithoutConsent() throws Exception {
        // Nothing is stored in this test, so the consent dialog appears.
        SplashActivity splash = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The link opens a second dialog, so getLatestDialog now returns the page dialog; the
        // variable dialog still refers to the consent dialog.
        dialog.findViewById(R.id.privacy_policy).performClick();
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.webp);
        assertEquals(splash.getString(R.string.privacy_policy_url), shadowOf(page).getLastLoadedUrl());
        // Cancel is clicked on the consent dialog, not on the page dialog.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(prefs().contains("PRIVACY_ACCEPTED"));
        // Null means no next activity was started after the cancel.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void noAdGoesOnAsWell() throws Exception {
        AppStart.host(false);
        prefs().edit().putBoolean("PRIVACY_ACCEPTED", true).commit();
        // Unlike start(), the looper is not idled here; the test drives the ad callback by hand
        // instead.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A load failure with code 3 and the message "No fill" must still lead on to the next
        // screen.
        new SplashActivity.LoadCallback(splash).onAdFailedToLoad(new LoadAdError(3, "No fill"));
        assertEquals(PermissionActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void menuPrivacyPolicyIsForReadingOnly() throws Exception {
        AppStart.host(false);
        // Any set-up activity serves as the context for the dialog; the test only checks that it
        // is not finished.
        Activity main = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // A one-element array lets the lambda count the callback runs.
        final int[] done = {0};
        for (int button : new int[]{R.id.btnOk, R.id.btnCancel}) {
            // Shown once for each button. The final count of 1 means that exactly one of OK and
            // Cancel runs the callback in this read-only mode.
            SplashActivity.showPrivacyPolicy(main, false, () -> done[0]++);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(1, done[0]);
        assertFalse(main.isFinishing());
        assertFalse(prefs().contains("PRIVACY_ACCEPTED"));
    }
}
