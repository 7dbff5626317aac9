/*
 * Tests NormalFilePickActivity, the PDF picker, by starting it with the MaxNumber and Suffix
 * extras MainActivity sends and idling until its file scan ends. Files are written under the
 * parent of the directory AppStart.host(true) returns. Rows are read back as the visible texts of
 * their views, so the assertions follow what the user sees rather than the adapter's state. The
 * tests cover the matching files, the empty case, the folder popup, search, viewing a chosen file
 * through a content URI, and the result returned on back.
 */
package com.ixvavik.solutions.pdftoimageconverter.view;

import com.ixvavik.solutions.pdftoimageconverter.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavik.solutions.pdftoimageconverter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.model.Item;
import app.model.PagedItem;
import appui.DialogUtils;

@RunWith(RobolectricTestRunner.class)
public class NormalFilePickActivityTest {

    /**
     * One fixed time for every stored file, so each row's date text can be predicted.
     */
    private static final long TIME = 1700000000000L;
    private File root;

    @Before
    public void setUp() throws Exception {
        // Files go under the parent of the directory host returns, so "Download" and "Documents"
        // become siblings of it.
        root = AppStart.host(true).getParentFile();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void storeFiles() throws Exception {
        // Three PDFs in two folders, plus a .txt file that the suffix filter must leave out. Each
        // file is 2048 bytes with the same time, so every row shows the same date and size texts.
        for (String path : new String[]{"Download/alpha.pdf", "Download/beta.pdf",
                "Documents/reports/report.pdf", "Download/notes.txt"}) {
            File file = new File(root, path);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[2048]);
            }
            file.setLastModified(TIME);
        }
    }

    /** Starts the picker as MainActivity does and lets the load finish. */
    private NormalFilePickActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NormalFilePickActivity.class);
        intent.putExtra("MaxNumber", 1);
        // The extras match what MainActivity sends: one file at most, and three casings of the pdf
        // suffix.
        intent.putExtra("Suffix", new String[]{"pdf", "PDF", "Pdf"});
        NormalFilePickActivity activity =
                Robolectric.buildActivity(NormalFilePickActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Measures with exact 1080x1920 specs so the list lays out real children. Only the children
     * currently laid out are returned, and the tests rely on these short lists fitting on one
     * screen.
     */
    private static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /**
     * Collects visible TextView texts depth-first, each parent before its children. Text views
     * that are GONE or INVISIBLE are skipped, so hidden labels can never match.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static List<String> shown(NormalFilePickActivity activity) {
        List<String> names = new ArrayList<>();
        // The first visible text of each row is taken as its name, and the names are sorted, so
        // the checks do not depend on list order.
        for (View row : rows(activity.recyclerView)) names.add(texts(row, new ArrayList<>()).get(0));
        names.sort(null);
        return names;
    }

    private static View rowShowing(RecyclerView list, String text) {
        // Fails the test with the text it looked for when no laid-out row shows that text.
        for (View row : rows(list)) if (texts(row, new ArrayList<>()).contains(text)) return row;
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void listsEveryPdfWithDateAndSize() throws Exception {
        storeFiles();
        NormalFilePickActivity activity = start();

        // Only the three .pdf files appear, shown as "alpha", "beta" and "report", and the folder
        // label counts them as "(3) All".
        assertEquals(Arrays.asList("alpha", "beta", "report"), shown(activity));
        assertEquals("(3) All", activity.folderText.getText().toString());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        List<String> row = texts(rowShowing(activity.recyclerView, "report"), new ArrayList<>());
        // The row must show TIME formatted as dd-MMM-yyyy and the formatted 2048-byte size; the
        // row's texts are included in the failure message.
        assertTrue(row.toString(), row.contains(new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(TIME)));
        assertTrue(row.toString(), row.contains(DialogUtils.formatFileSize(2048)));
    }

    @Test
    public void emptyStorageListsNothingAndStopsLoading() {
        // With nothing stored, the label must read "(0) All", loading must stop, and the folder
        // popup must still hold exactly one row.
        NormalFilePickActivity activity = start();

        assertEquals("(0) All", activity.folderText.getText().toString());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(1, activity.folderListPopup.adapter.getItemCount());
    }

    @Test
    public void folderPopupShowsOneFolderThenAll() throws Exception {
        storeFiles();
        NormalFilePickActivity activity = start();

        // Tapping the folder bar must show the popup, with "All" first and then "Download" and
        // "reports". "Documents" is not listed, because it holds no PDF directly.
        activity.findViewById(R.id.ll_folder).performClick();
        assertTrue(activity.folderListPopup.popupWindow.isShowing());
        RecyclerView folders = activity.folderListPopup.recyclerView;
        List<String> names = new ArrayList<>();
        for (View row : rows(folders)) names.add(texts(row, new ArrayList<>()).get(0));
        assertEquals("All", names.remove(0));
        names.sort(null);
        assertEquals(Arrays.asList("Download", "reports"), names);

        // Picking "reports" must close the popup, set the label to "(1) reports" and filter the
        // list to that folder's single file.
        rowShowing(folders, "reports").performClick();
        assertFalse(activity.folderListPopup.popupWindow.isShowing());
        assertEquals("(1) reports", activity.folderText.getText().toString());
        assertEquals(Arrays.asList("report"), shown(activity));

        activity.findViewById(R.id.ll_folder).performClick();
        // Reopening the popup and picking "All" must restore the count of 3 and all three rows.
        rowShowing(folders, "All").performClick();
        assertEquals("(3) All", activity.folderText.getText().toString());
        assertEquals(3, shown(activity).size());
    }

    @Test
    public void searchFiltersByNameAndClearingShowsAll() throws Exception {
        storeFiles();
        NormalFilePickActivity activity = start();

        // "ALP" must match "alpha" regardless of case, and an empty query must bring back all
        // three rows.
        activity.searchView.setQuery("ALP", false);
        assertEquals(Arrays.asList("alpha"), shown(activity));
        activity.searchView.setQuery("", false);
        assertEquals(3, shown(activity).size());
    }

    @Test
    public void choosingAFileAndViewingSendsTheProviderUri() throws Exception {
        storeFiles();
        NormalFilePickActivity activity = start();

        // Tapping a row must open folderDialog. Its viewFile button must send ACTION_VIEW for
        // application/pdf with a content URI from the app's provider authority, the file's path
        // and a read grant.
        rowShowing(activity.recyclerView, "report").performClick();
        assertTrue(activity.folderDialog.isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.viewFile).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.ixvavik.solutions.pdftoimageconverter.provider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("/Documents/reports/report.pdf"));
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // With no app that views PDFs the user is told so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true), Robolectric fails a start that no activity resolves, so the
        // second tap must show the no-app toast instead.
        dialog.findViewById(R.id.viewFile).performClick();
        assertEquals("No App found in your mobile to view this file!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsTheKeptImagesFolderOnlyAfterAConversion() throws Exception {
        NormalFilePickActivity activity = start();
        // Back without a conversion must leave RESULT_CANCELED and no result intent.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());

        // A conversion whose images were all dropped leaves nothing, not even its folder.
        File out = new File(root, "Download/PDFIntoIMAGE/report");
        out.mkdirs();
        activity = start();
        // The state is set by hand: selectionChanged on, and the key pointing at an output folder
        // that holds no pages. Back must then delete that folder and set no result.
        activity.selectionChanged = true;
        activity.currentFolder.key = out.getPath();
        activity.onBackPressed();
        assertFalse(out.exists());
        assertNull(shadowOf(activity).getResultIntent());

        // With one page added, back must return RESULT_OK with the Folder under
        // "ResultBrowserImage", keeping its name and its first page's url. This is the extra
        // MainActivity reads for request 265.
        activity = start();
        activity.selectionChanged = true;
        activity.currentFolder.key = out.getPath();
        activity.currentFolder.name = "report";
        PagedItem page = new PagedItem();
        page.url = out.getPath() + "/Image-01.jpg";
        activity.currentFolder.pages.add(page);
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        app.model.Folder result = shadowOf(activity).getResultIntent().getParcelableExtra("ResultBrowserImage");
        assertEquals("report", result.name);
        assertEquals(page.url, ((Item) result.pages.get(0)).url);
    }
}
