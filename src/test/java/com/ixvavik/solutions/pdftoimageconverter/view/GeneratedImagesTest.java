/*
 * Tests the GeneratedImages grid for one converted folder, reached the way a user reaches it.
 * MainActivity lists the folder, a tapped row starts GeneratedImages for a result, and the
 * captured intent is replayed into a new Robolectric activity. setUp writes three JPEGs into
 * "PDFIntoIMAGE/doc" under the directory AppStart.host(true) returns. It also makes AsyncTasks run
 * on the calling thread, so one idle of the main looper finishes every load. The tests cover the
 * cell texts, browsing from a cell, long-press selection with its action-mode menu, sharing,
 * deleting, and the result handed back to the main screen.
 */
package com.ixvavik.solutions.pdftoimageconverter.view;

import com.ixvavik.solutions.pdftoimageconverter.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavik.solutions.pdftoimageconverter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.model.PagedItem;
import appui.DialogUtils;

/** A converted folder "doc" of three JPEGs (40x60, 80x60, 120x60), opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GeneratedImagesTest {

    /**
     * The folder holding the test images; tests read it after a delete to check which files are
     * still on disk.
     */
    private File dir;

    @Before
    public void setUp() throws Exception {
        // With AsyncTask work run inline, background loads finish at once, and only main-looper
        // callbacks still need an explicit idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        dir = new File(AppStart.host(true), "PDFIntoIMAGE/doc");
        dir.mkdirs();
        for (int i = 1; i <= 3; i++) {
            // For i = 1..3 the widths are 40, 80 and 120, so each cell has a distinct dimension
            // text; for example, the second cell must read "80 x 60".
            try (FileOutputStream out = new FileOutputStream(new File(dir, "Image-0" + i + ".jpg"))) {
                Bitmap.createBitmap(40 * i, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 60, out);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the main screen and taps the folder's row, as a user would. */
    private static GeneratedImages open(MainActivity main) {
        // Measuring and laying out the list creates its view holders. Without this step,
        // findViewHolderForAdapterPosition returns null and the click throws; position 0 is the
        // only folder, "doc".
        main.binding.recyclerView.measure(0, 0);
        main.binding.recyclerView.layout(0, 0, 1080, 1920);
        main.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records the started intent instead of launching it, so the extras
        // MainActivity put there are reused to build GeneratedImages.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        GeneratedImages images = Robolectric.buildActivity(GeneratedImages.class, intent).setup().get();
        idle();
        return images;
    }

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /**
     * The grid is laid out again on every call, so the returned cell reflects the latest binding,
     * for example after a selection change.
     */
    private static View cell(GeneratedImages activity, int position) {
        RecyclerView grid = activity.binding.recyclerView;
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void menu(GeneratedImages activity, int id) {
        // Calls the adapter's action-mode callback with a RoboMenuItem of the given id. actionMode
        // must already exist, so a long press has to come before any menu call.
        activity.adapter.actionCallback.onActionItemClicked(activity.adapter.actionMode, new RoboMenuItem(id));
        idle();
    }

    @Test
    public void showsTheFolderImagesInAGrid() {
        GeneratedImages activity = open(main());

        // The title is taken from the folder's name, "doc".
        assertEquals("doc", activity.getTitle().toString());
        assertEquals(3, activity.binding.recyclerView.getAdapter().getItemCount());
        View second = cell(activity, 1);
        assertEquals("80 x 60", ((TextView) second.findViewById(R.id.dimension)).getText().toString());
        // The size text is compared with DialogUtils formatting of the file's real length, because
        // JPEG compression makes the exact byte count unknown in advance.
        assertEquals(DialogUtils.formatFileSize(new File(dir, "Image-02.jpg").length()),
                ((TextView) second.findViewById(R.id.size)).getText().toString());
        assertEquals(View.GONE, activity.binding.defaultView.getVisibility());
        // An activity started with an empty image list must show its default view instead of an
        // empty grid.
        GeneratedImages empty = Robolectric.buildActivity(GeneratedImages.class,
                new Intent().putParcelableArrayListExtra("ImageBrowserSelectedList", new ArrayList<PagedItem>())).setup().get();
        assertEquals(View.VISIBLE, empty.binding.defaultView.getVisibility());
    }

    @Test
    public void browsesFromTheTappedImage() {
        GeneratedImages activity = open(main());
        // Tapping the second cell must open ImageBrowserActivity at index 1 of 3. Its title reads
        // the 1-based position over the count, "2/3", and its subtitle reads the file name.
        cell(activity, 1).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ImageBrowserActivity browser = Robolectric.buildActivity(ImageBrowserActivity.class, intent).setup().get();
        assertEquals("2/3", browser.getSupportActionBar().getTitle().toString());
        assertEquals("Image-02.jpg", browser.getSupportActionBar().getSubtitle().toString());
        // Paging to index 2 must update currentIndex and both toolbar texts, to "3/3" and
        // "Image-03.jpg".
        browser.viewPager.setCurrentItem(2);
        assertEquals(2, browser.currentIndex);
        assertEquals("3/3", browser.getSupportActionBar().getTitle().toString());
        assertEquals("Image-03.jpg", browser.getSupportActionBar().getSubtitle().toString());
        // Back from the browser must finish it.
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void selectsWithALongPress() {
        GeneratedImages activity = open(main());
        // The long press starts selection with cell 0, and the plain click adds cell 2, so the
        // action-mode title shows a count of "2".
        cell(activity, 0).performLongClick();
        cell(activity, 2).performClick();

        assertEquals("2", activity.adapter.actionMode.getTitle().toString());
        View third = cell(activity, 2);
        assertTrue(third.findViewById(R.id.cbx).isSelected());
        assertEquals(View.VISIBLE, third.findViewById(R.id.cbx).getVisibility());
        assertEquals(View.VISIBLE, third.findViewById(R.id.shadow).getVisibility());
        // The unselected middle cell keeps its overlay INVISIBLE, not GONE, so the cell keeps its
        // layout.
        assertEquals(View.INVISIBLE, cell(activity, 1).findViewById(R.id.shadow).getVisibility());
        menu(activity, R.id.selectAll);
        // Select-all must make the adapter's selected items equal the whole image list.
        assertEquals(activity.images, activity.adapter.items);
        // Cancel must end selection mode and hide every checkbox.
        menu(activity, R.id.cancel);
        assertFalse(activity.adapter.selectionMode);
        assertEquals(View.GONE, cell(activity, 0).findViewById(R.id.cbx).getVisibility());

        // A long press followed by a click on the same cell selects and then unselects it, so
        // clearing the last selected cell must end selection mode on its own.
        cell(activity, 1).performLongClick();
        cell(activity, 1).performClick();
        assertFalse(activity.adapter.selectionMode);
    }

    @Test
    public void sharesTheSelectedImages() {
        // Cells 0 and 1 are selected, so the share intent must carry two content URIs from the
        // authority of the package name plus ".provider", with read permission granted. The second
        // URI ends in Image-02.jpg, which shows the URIs follow the cell order.
        GeneratedImages activity = open(main());
        cell(activity, 0).performLongClick();
        cell(activity, 1).performClick();
        menu(activity, R.id.share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("image/*", share.getType());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertEquals("content", uris.get(0).getScheme());
        assertEquals(activity.getPackageName() + ".provider", uris.get(0).getAuthority());
        assertTrue(uris.get(1).getPath().endsWith("Image-02.jpg"));
    }

    /** Selects the given cells, deletes them after the confirmation and goes back. */
    private static Intent deleteAndReturn(GeneratedImages activity, int... cells) {
        // The first cell is long-pressed to start selection, and each further cell is clicked to
        // add it.
        cell(activity, cells[0]).performLongClick();
        for (int i = 1; i < cells.length; i++) cell(activity, cells[i]).performClick();
        menu(activity, R.id.delete);
        // The confirmation dialog must show the deleteMsg string, and only its positive button
        // carries out the delete.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.deleteMsg), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Back must finish with RESULT_OK; the returned intent is what the main screen receives.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void deletesTheSelectedFilesAndRows() {
        GeneratedImages activity = open(main());
        // Deleting cells 0 and 2 must leave only Image-02.jpg on disk and a single row, and must
        // end selection mode.
        deleteAndReturn(activity, 0, 2);

        assertEquals(1, dir.list().length);
        assertTrue(new File(dir, "Image-02.jpg").exists());
        assertEquals(1, activity.adapter.getItemCount());
        assertFalse(activity.adapter.selectionMode);
    }

    @Test
    public void backUpdatesTheFolderOnTheMainScreen() {
        MainActivity main = main();
        // Two of the three images are deleted, leaving one page. The result names folder index 0,
        // the folder's row on the main screen. Replayed into MainActivity with request code 258,
        // it must shrink that folder's page list to one.
        Intent result = deleteAndReturn(open(main), 0, 1);
        assertEquals(0, result.getIntExtra("ImageBrowserInitIndex", -1));
        main.onActivityResult(258, Activity.RESULT_OK, result);
        idle();
        assertEquals(1, main.pdfItems.get(0).pages.size());
    }
}
