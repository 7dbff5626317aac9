/*
 * Robolectric tests of the settings screen. On open it shows the defaults "JPG 60 1x", an up arrow
 * and a read-only privacy dialog. Each of the three choice rows opens a single-choice dialog whose
 * pick is stored in the "user_data" preferences and shown again by a freshly opened activity. The
 * helper choose reads a dialog's checked position before clicking, so each call also reports which
 * position the stored value maps to.
 */
package com.ixvavik.solutions.pdftoimageconverter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.ixvavik.solutions.pdftoimageconverter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PreferenceAvtivityTest {

    private static PreferenceAvtivity open() {
        return Robolectric.buildActivity(PreferenceAvtivity.class).setup().get();
    }

    /**
     * Reads the three value labels through the view binding in the fixed order format, quality,
     * scaling; the assertions join them with spaces in that order.
     */
    private static String[] shown(PreferenceAvtivity activity) {
        return new String[]{activity.binding.outputFormatValue.getText().toString(),
                activity.binding.imageQualityValue.getText().toString(),
                activity.binding.imageScalingValue.getText().toString()};
    }

    /** Taps a row, picks entry which in its dialog; answers the entry that was checked. */
    private static int choose(PreferenceAvtivity activity, int row, int which) {
        activity.findViewById(row).performClick();
        // The dialog opened by the row click just above; it is cast to AlertDialog to reach its
        // list.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Read before the click, so it reflects the value stored before this pick, not the new
        // one.
        int checked = list.getCheckedItemPosition();
        // Builds the item view from the adapter and clicks it with position and id both set to
        // which, as a user tap would.
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
        // A pick alone must close the dialog, with no OK button needed.
        assertFalse(dialog.isShowing());
        return checked;
    }

    @Test
    public void showsTheDefaultsAndThePrivacyPolicy() {
        PreferenceAvtivity activity = open();

        assertEquals("Settings", activity.getTitle().toString());
        // DISPLAY_HOME_AS_UP is one bit of the display options mask, so it is tested with a
        // bitwise and.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("JPG 60 1x", String.join(" ", shown(activity)));

        // The Privacy Policy row opens the privacy dialog for reading; OK closes it and Settings stays.
        activity.findViewById(R.id.privacyPolicyView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.privacy_dialog_title),
                ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        assertTrue(dialog.findViewById(R.id.temsAndCondition).isShown() && dialog.findViewById(R.id.privacy_policy).isShown());
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void storesTheChoicesAndShowsThemAgain() {
        PreferenceAvtivity activity = open();
        // The format list starts at 0 (JPG) and picking 1 gives PNG. Quality starts at 2 (60) and
        // 3 gives 80. Scaling starts at 1 (1x) and 3 gives 2x.
        assertEquals(0, choose(activity, R.id.outPutFormatView, 1));
        assertEquals(2, choose(activity, R.id.imageQualityView, 3));
        assertEquals(1, choose(activity, R.id.imageScalingView, 3));

        assertEquals("PNG 80 2x", String.join(" ", shown(activity)));
        SharedPreferences prefs = activity.getSharedPreferences("user_data", 0);
        // The default true is passed so that only a stored false passes; PNG is stored as false.
        assertFalse(prefs.getBoolean("IMAGE_FORMAT", true));
        // Quality is stored as the value 80, while scaling on the next line is stored as its list
        // position 3, not as 2x.
        assertEquals(80, prefs.getInt("IMAGE_QUALITY", 0));
        assertEquals(3, prefs.getInt("IMAGE_SCALING", 0));
        // A second, freshly built activity must read the stored choices back from the preferences.
        assertEquals("PNG 80 2x", String.join(" ", shown(open())));
    }
}
