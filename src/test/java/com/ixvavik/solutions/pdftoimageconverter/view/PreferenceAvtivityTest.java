package com.ixvavik.solutions.pdftoimageconverter.view;

import com.ixvavik.solutions.pdftoimageconverter.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.ixvavik.solutions.pdftoimageconverter.R;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class PreferenceAvtivityTest {

    private static PreferenceAvtivity open() {
        return Robolectric.buildActivity(PreferenceAvtivity.class).setup().get();
    }

    private static String[] shown(PreferenceAvtivity activity) {
        return new String[]{activity.binding.outputFormatValue.getText().toString(),
                activity.binding.imageQualityValue.getText().toString(),
                activity.binding.imageScalingValue.getText().toString()};
    }

    /** Taps a row, picks entry which in its dialog; answers the entry that was checked. */
    private static int choose(PreferenceAvtivity activity, int row, int which) {
        activity.findViewById(row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        int checked = list.getCheckedItemPosition();
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
        assertFalse(dialog.isShowing());
        return checked;
    }

    @Test
    public void showsTheDefaults() {
        PreferenceAvtivity activity = open();

        assertEquals("Settings", activity.getTitle().toString());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("JPG 60 1x", String.join(" ", shown(activity)));
    }

    @Test
    public void storesTheChoicesForTheNextConversion() throws Exception {
        PreferenceAvtivity activity = open();
        assertEquals(0, choose(activity, R.id.outPutFormatView, 1));
        assertEquals(2, choose(activity, R.id.imageQualityView, 3));
        assertEquals(1, choose(activity, R.id.imageScalingView, 3));

        assertEquals("PNG 80 2x", String.join(" ", shown(activity)));
        SharedPreferences prefs = activity.getSharedPreferences("user_data", 0);
        assertFalse(prefs.getBoolean("IMAGE_FORMAT", true));
        assertEquals(80, prefs.getInt("IMAGE_QUALITY", 0));
        assertEquals(3, prefs.getInt("IMAGE_SCALING", 0));
        assertEquals("PNG 80 2x", String.join(" ", shown(open())));

        // A 100 x 50 pt page converts to 200 x 100 px by default; at 2x to a 400 x 200 PNG.
        File download = AppStart.host(true);
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage(new PDRectangle(100, 50)));
            document.save(new File(download, "page.pdf"));
        }
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        NormalFilePickActivity picker = Robolectric.buildActivity(NormalFilePickActivity.class,
                new Intent().putExtra("Suffix", new String[]{"pdf"})).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        picker.recyclerView.measure(0, 0);
        picker.recyclerView.layout(0, 0, 1080, 1920);
        picker.recyclerView.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.convertToImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(new File(download, "PDFIntoIMAGE/page/Image-01.png"))) {
            BitmapFactory.decodeStream(in, null, size);
        }
        assertEquals("image/png 400 x 200", size.outMimeType + " " + size.outWidth + " x " + size.outHeight);
    }
}
