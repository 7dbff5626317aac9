/*
 * Drives a cold start of the app under Robolectric through the AppStart helpers. The first
 * activity must be SplashActivity, and its window must show a text reading "Privacy and Terms".
 * Clicking the view labelled "OK" must then leave MainActivity as the current activity.
 */
package com.ixvavik.solutions.pdftoimageconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixvavik.solutions.pdftoimageconverter.view.MainActivity;
import com.ixvavik.solutions.pdftoimageconverter.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The start as README runs it: the launcher shows the privacy dialog; OK leads to the main screen. */
    @Test
    public void firstStartShowsThePrivacyDialogThenOkOpensTheMainScreen() throws Exception {
        Activity top = AppStart.launch(true, null);
        assertTrue(top instanceof SplashActivity);
        assertTrue(AppStart.texts(AppStart.window(top), new java.util.ArrayList<>()).contains("Privacy and Terms"));

        AppStart.find(AppStart.window(top), "OK").performClick();
        // The reference returned by settle replaces top, so the class check reads the activity it
        // reports after the click and not the splash screen that was clicked.
        top = AppStart.settle(top);
        assertEquals(MainActivity.class, top.getClass());
    }
}
