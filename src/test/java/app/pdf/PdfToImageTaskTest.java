/*
 * End-to-end tests that drive NormalFilePickActivity over PDFs written with PDFBox into the
 * emulated Download folder. The picker is opened for one pdf, its only file is chosen and convert
 * is tapped in the dialog, which starts PdfToImageTask writing images into PDFIntoIMAGE/<name>.
 * The tests check each image's format, pixel size and content, the progress texts, the folder
 * handed back and the activity started next; then the PNG and scale preferences with a taken
 * folder name, a cancel from another thread mid-conversion, and failures reported by toast. A
 * synchronous executor keeps most runs on the test thread.
 */
package app.pdf;

import com.ixvavik.solutions.pdftoimageconverter.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.ta1;
import com.ixvavik.solutions.pdftoimageconverter.R;
import com.ixvavik.solutions.pdftoimageconverter.view.GeneratedImages;
import com.ixvavik.solutions.pdftoimageconverter.view.NormalFilePickActivity;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.concurrent.Executor;

import javax.imageio.ImageIO;

import app.model.TextItem;
import app.ui.listeners.NormalFilePickCallback;

@RunWith(RobolectricTestRunner.class)
public class PdfToImageTaskTest {

    private File download;
    private File out;

    @Before
    public void setUp() throws Exception {
        // Each test starts from emptied storage with access granted.
        download = AppStart.host(true);
        out = new File(download, "PDFIntoIMAGE");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The static field j of ta1 is reset to null so no value carries over between tests.
        ta1.j = null;
    }

    /** Saves a PDF with pages of the given sizes (points), each with its lower left quarter filled black. */
    private void pdf(String name, float... sizes) throws Exception {
        try (PDDocument document = new PDDocument()) {
            // Sizes come in width, height pairs; an odd count would index past the array's end.
            for (int i = 0; i < sizes.length; i += 2) {
                PDPage page = new PDPage(new PDRectangle(sizes[i], sizes[i + 1]));
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    // PDF coordinates start at the lower left, so this rectangle fills the lower
                    // left quarter of the page.
                    content.addRect(0, 0, sizes[i] / 2, sizes[i + 1] / 2);
                    content.fill();
                }
            }
            document.save(new File(download, name));
        }
    }

    /** Opens the picker, chooses its only file and taps convert, the task running on the executor. */
    private NormalFilePickActivity convert(Executor executor) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NormalFilePickActivity.class)
                .putExtra("MaxNumber", 1).putExtra("Suffix", new String[]{"pdf"});
        NormalFilePickActivity activity = Robolectric.buildActivity(NormalFilePickActivity.class, intent).setup().get();
        // Lets the picker's load task deliver the file list.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.recyclerView;
        // Measuring and laying out the list makes it create its rows; without it getChildAt(0)
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        // The executor is switched only after the list has loaded, so only the conversion task
        // runs on the caller's executor.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        ShadowDialog.getLatestDialog().findViewById(R.id.convertToImage).performClick();
        return activity;
    }

    private static int firstByte(File file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            // The first byte of the file, or -1 for an empty file.
            return in.read();
        }
    }

    private static int brightness(BufferedImage image, double x, double y) {
        int rgb = image.getRGB((int) (image.getWidth() * x), (int) (image.getHeight() * y));
        // The sum of the three channels runs from 0 to 765; the tests take below 120 as dark and
        // above 600 as white.
        return (rgb >> 16 & 255) + (rgb >> 8 & 255) + (rgb & 255);
    }

    @Test
    public void convertsEveryPageToAJpegOfTwiceItsSizeThenOpensTheImages() throws Exception {
        pdf("three.pdf", 612, 792, 612, 792, 300, 200);
        NormalFilePickActivity activity = convert(Runnable::run);
        // The storage path is shown as soon as convert is tapped, before the looper is idled.
        assertEquals("Storage Path: " + new File(download, "three.pdf").getAbsolutePath(),
                activity.binding.titleText.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("3/3", activity.binding.pageCountText.getText().toString());
        assertEquals("100%", activity.binding.percentText.getText().toString());
        assertFalse(activity.progressDialog.isShowing());
        File folder = new File(out, "three");
        // At the default scale each point becomes two pixels: 612 by 792 gives 1224 by 1584 and
        // 300 by 200 gives 600 by 400.
        int[][] sizes = {{1224, 1584}, {1224, 1584}, {600, 400}};
        long total = 0;
        for (int i = 0; i < 3; i++) {
            File file = new File(folder, "Image-0" + (i + 1) + ".jpg");
            // 0xFF is the first byte of a JPEG file.
            assertEquals(0xFF, firstByte(file));
            BufferedImage image = ImageIO.read(file);
            assertEquals(sizes[i][0], image.getWidth());
            assertEquals(sizes[i][1], image.getHeight());
            // The page's filled lower left quarter is dark, the rest white.
            assertTrue(brightness(image, 0.25, 0.75) < 120);
            assertTrue(brightness(image, 0.75, 0.25) > 600);
            total += file.length();
        }
        // The folder holds exactly the three images and nothing else.
        assertEquals(3, folder.list().length);
        assertEquals(folder.getAbsolutePath(), activity.currentFolder.key);
        assertEquals(total, activity.currentFolder.totalSize);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        // The images are handed to GeneratedImages with request code 256 and a list of all three
        // pages.
        assertEquals(256, next.requestCode);
        assertEquals(GeneratedImages.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(3, next.intent.getParcelableArrayListExtra("ImageBrowserSelectedList").size());
    }

    @Test
    public void pngAtTwiceTheScaleGoesIntoTheNextFreeFolder() throws Exception {
        // IMAGE_FORMAT false selects PNG output; with IMAGE_SCALING at 3 a 300 by 200 page comes
        // out 1200 by 800 pixels.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_data", 0).edit()
                .putBoolean("IMAGE_FORMAT", false).putInt("IMAGE_SCALING", 3).commit();
        pdf("small.pdf", 300, 200);
        // The folder small already exists, so the output goes into small_1.
        new File(out, "small").mkdirs();
        convert(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        File png = new File(out, "small_1/Image-01.png");
        // 0x89 is the first byte of a PNG file.
        assertEquals(0x89, firstByte(png));
        BufferedImage image = ImageIO.read(png);
        assertEquals(1200, image.getWidth());
        assertEquals(800, image.getHeight());
    }

    @Test
    public void cancelStopsAfterThePageInHandAndKeepsWhatWasSaved() throws Exception {
        // Twelve pages of 612 by 792 points, so the conversion lasts long enough to cancel
        // partway.
        float[] pages = new float[24];
        for (int i = 0; i < pages.length; i += 2) {
            pages[i] = 612;
            pages[i + 1] = 792;
        }
        pdf("long.pdf", pages);
        Thread[] worker = new Thread[1];
        // The task runs on a new thread kept in worker so the test can join it.
        NormalFilePickActivity activity = convert(task -> (worker[0] = new Thread(task)).start());
        File first = new File(out, "long/Image-01.jpg");
        // Waits up to 60 seconds for the first image so the cancel lands once conversion is under
        // way.
        for (long end = System.currentTimeMillis() + 60000; !first.exists() && System.currentTimeMillis() < end; ) {
            Thread.sleep(1);
        }
        activity.binding.cancelButton.performClick();
        // Joining before idling makes sure the background work has stopped before its results are
        // delivered.
        worker[0].join();
        shadowOf(Looper.getMainLooper()).idle();

        int saved = first.getParentFile().list().length;
        // At least one image was kept and fewer than all 12 were written.
        assertTrue(saved + " images", saved >= 1 && saved < 12);
        assertFalse(activity.progressDialog.isShowing());
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast());
        // No GeneratedImages activity starts after a cancel.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void aFileThatIsNoPdfIsRefusedAndAFailedConversionIsReported() throws Exception {
        File notes = new File(download, "notes.pdf");
        // The file has a pdf suffix but holds plain text.
        Files.write(notes.toPath(), "only text".getBytes());
        NormalFilePickActivity activity = convert(Runnable::run);
        assertEquals("invalid file", ShadowToast.getTextOfLatestToast());
        // The file is refused before any task starts, so no loader is set and no output folder is
        // made.
        assertNull(activity.loader);
        assertFalse(new File(out, "notes").exists());

        // A PDF whose pages can't be saved, as a file stands where the PDFIntoIMAGE folder goes.
        pdf("one.pdf", 300, 200);
        // A file standing at the PDFIntoIMAGE path keeps the output folder from being created, so
        // saving the pages fails.
        Files.write(out.toPath(), new byte[0]);
        TextItem one = new TextItem();
        one.url = new File(download, "one.pdf").getAbsolutePath();
        one.title = "one";
        // The task is built directly with false, an empty string, the activity, the item and a
        // picker callback.
        new PdfToImageTask(false, "", activity, one, new NormalFilePickCallback(activity)).execute(new Void[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Fail to convert", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Clearing toasts makes the next assertion see only the toast of the next run.
        ShadowToast.reset();

        TextItem item = new TextItem();
        item.url = notes.getAbsolutePath();
        item.title = "notes";
        // The text file passed straight to the task also ends in the failure toast.
        new PdfToImageTask(false, "", activity, item, new NormalFilePickCallback(activity)).execute(new Void[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Fail to convert", ShadowToast.getTextOfLatestToast());
    }
}
