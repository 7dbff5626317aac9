/*
 * Checks how MainActivity paces interstitial ads. The static load counter is reset and one ad is
 * loaded. Every call to showInterstitial must then run its continuation exactly once, while the ad
 * is used up only on even-numbered calls below AdConstant.maxAdCount.
 */
package com.ixvavik.solutions.pdftoimageconverter.utility;

import com.ixvavik.solutions.pdftoimageconverter.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixvavik.solutions.pdftoimageconverter.view.MainActivity;
import com.ixvavik.solutions.pdftoimageconverter.view.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void showInterstitialRunsContinuationOncePerCallAdOnEvenCallsBelowMax() throws Exception {
        AppStart.host(false);
        Activity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // The shared static counter is reset first, so counts left by earlier tests in the same
        // sandbox cannot change which calls show an ad.
        AdConstant.adLoadCount = 0;
        MainActivity.loadInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        final int[] runs = {0};
        // The loop runs two calls past maxAdCount, so it also covers calls at and above the limit,
        // where no call may drop the ad.
        for (int call = 0; call < AdConstant.maxAdCount + 2; call++) {
            assertNotNull(MainActivity.interstitialAd);
            MainActivity.showInterstitial(activity, () -> runs[0]++);
            assertEquals(call + 1, runs[0]);
            // A shown ad is dropped when it closes; a skipped one is kept.
            assertEquals(call % 2 == 0 && call < AdConstant.maxAdCount, MainActivity.interstitialAd == null);
            // Idling the main looper after each call lets queued main-thread work finish before
            // the next pass again requires a loaded ad.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
