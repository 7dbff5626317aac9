/*
 * Tests that run MediaLoadTask over files written into the emulated storage from AppStart.host.
 * The AsyncTask executor runs tasks on the calling thread and the main looper is idled so results
 * posted back are delivered. The first test checks that images in mode 0 are grouped into one
 * folder per directory with page order and summed sizes; the second swaps in a provider that
 * records each cursor it returns and checks each one is closed.
 */
package app.pdf;

import com.ixvavik.solutions.pdftoimageconverter.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.model.Folder;
import app.model.PagedItem;
import callbacks.ListCallback;

@RunWith(RobolectricTestRunner.class)
public class MediaLoadTaskTest {

    /**
     * The file holds size zero bytes and gets the given modified time, which the task reads for
     * sizes and page order.
     */
    private static void write(File file, int size, long time) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(time);
    }

    /** Mode 0 grouped: one folder per directory of images, with every page and the sum of sizes. */
    @Test
    public void groupsImagesByFolderAndSumsTheirSizes() throws Exception {
        // doInBackground now runs inline, but delivery still goes through the main looper, hence
        // the idle below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File dir = new File(AppStart.host(true), "PDFIntoIMAGE");
        write(new File(dir, "report/Image-02.jpg"), 2000, 1700000060000L);
        write(new File(dir, "report/Image-01.jpg"), 1000, 1700000000000L);
        write(new File(dir, "scan/Image-01.png"), 500, 1600000000000L);
        // Files that must not count: the text file is left out of scan's sum of 500, and
        // elsewhere.jpg lies outside the scanned folder.
        write(new File(dir, "scan/notes.txt"), 70, 1600000000000L);
        write(new File(dir.getParentFile(), "elsewhere.jpg"), 90, 1600000000000L);

        List<Folder<PagedItem>> result = new ArrayList<>();
        // Context, callback, true, the folder to scan, mode 0 and no suffix list.
        new MediaLoadTask(RuntimeEnvironment.getApplication(), new ListCallback<PagedItem>() {
            @Override
            public void onItemsLoaded(ArrayList<Folder<PagedItem>> folders) {
                result.addAll(folders);
            }

            @Override
            public void onFilesLoaded(ArrayList<PagedItem> files) {
            }
        }, true, dir.getAbsolutePath(), 0, null).execute(new Void[0]);
        // Runs the posted result so onItemsLoaded fills result before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, result.size());
        // The expected order has scan first and report second.
        Folder<PagedItem> scan = result.get(0), report = result.get(1);
        assertEquals("scan", scan.name);
        assertEquals(500, scan.totalSize);
        assertEquals(1, scan.pages.size());
        assertEquals("report", report.name);
        // A folder's key is the absolute path of its directory.
        assertEquals(new File(dir, "report").getAbsolutePath(), report.key);
        assertEquals(2, report.pages.size());
        // Oldest first, so the first page is Image-01; the folder's size is both pages' sizes.
        assertEquals("Image-01", report.pages.get(0).title);
        // 1000 plus 2000 bytes of the two report images.
        assertEquals(3000, report.totalSize);
    }

    /** The images of mode 0 and the PDFs of mode 3 are each queried once, and each cursor is closed. */
    @Test
    public void closesTheCursorOfEachQuery() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File download = AppStart.host(true);
        write(new File(download, "PDFIntoIMAGE/report/Image-01.jpg"), 1000, 1700000000000L);
        write(new File(download, "report.pdf"), 100, 1700000000000L);
        // Registering Recording under the media authority replaces the provider host registered,
        // so the tasks' queries go through it.
        Recording provider = Robolectric.setupContentProvider(Recording.class, "media");
        new MediaLoadTask(RuntimeEnvironment.getApplication(), null, true, download.getAbsolutePath(), 0, null).execute(new Void[0]);
        // A second task with no callback, mode 3 and a pdf suffix list.
        new MediaLoadTask(RuntimeEnvironment.getApplication(), null, false, null, 3, new String[]{"pdf"}).execute(new Void[0]);
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly two queries, one per task.
        assertEquals(2, provider.cursors.size());
        for (Cursor cursor : provider.cursors) assertTrue(cursor.isClosed());
    }

    public static class Recording extends MediaStoreProvider {
        final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Each cursor is kept so the test can check afterwards that it was closed.
            Cursor cursor = super.query(uri, projection, selection, args, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }
}
