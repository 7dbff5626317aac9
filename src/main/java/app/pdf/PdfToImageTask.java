/*
 * Converts one PDF into a folder of image files and drives the progress UI of
 * NormalFilePickActivity. onPreExecute picks a new output directory and names the Folder.
 * doInBackground opens the document with Pdfium, renders it page by page and passes each bitmap to
 * saveBitmap, which writes the file, appends it to the Folder and publishes the page number.
 * onProgressUpdate shows the count and percent. onPostExecute closes the dialog and either hands
 * the Folder on or shows a failure message. Scale, format and quality come from the user_data
 * preferences.
 */
package app.pdf;

import app.model.Folder;
import app.model.PagedItem;
import app.model.TextItem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import app.ui.listeners.GeneratedImagesLauncher;
import app.ui.listeners.NormalFilePickCallback;

import callbacks.ProgressCallback;

import com.google.android.gms.internal.ads.ta1;
import com.ixvavik.solutions.pdftoimageconverter.view.MainActivity;
import com.ixvavik.solutions.pdftoimageconverter.view.NormalFilePickActivity;
import com.shockwave.pdfium.PdfiumCore;

import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Renders every PDF page to a bitmap and saves it in a fresh folder under Downloads/PDFIntoIMAGE.
 * The result is TRUE once all pages are processed and saved, and FALSE on cancel or IOException.
 */
public final class PdfToImageTask extends AsyncTask {
    public final WeakReference<Activity> activityRef;
    /**
     * When true, the stored password is passed to Pdfium; when false, null is passed, even if a
     * password is set.
     */
    public final boolean keepPassword;
    /**
     * Always a NormalFilePickCallback, since the constructor takes that type. The UI methods cast
     * it back to reach its activity.
     */
    public final ProgressCallback progressListener;
    public final TextItem pdfItem;
    public final String password;
    public final Activity activity;
    /**
     * Collects the saved pages. It is final and created here, so it is never null.
     */
    public final Folder<PagedItem> folder = new Folder<>();
    /**
     * Set on the worker thread before the first page is published. onProgressUpdate divides by it.
     */
    public int pageCount = 0;
    public boolean cancelled = false;
    /**
     * Chosen in onPreExecute, which AsyncTask runs before doInBackground, so saveBitmap finds it
     * set.
     */
    public File outputDir;

    public PdfToImageTask(boolean keepPassword, String password, Activity activity, TextItem textItem, NormalFilePickCallback progressCallback) {
        this.activity = activity;
        this.pdfItem = textItem;
        this.activityRef = new WeakReference<>(activity);
        this.progressListener = progressCallback;
        this.keepPassword = keepPassword;
        this.password = password;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        File file = new File(this.pdfItem.url);
        PdfiumCore pdfiumCore = new PdfiumCore(this.activityRef.get());
        PdfDocument document = null;
        try {
            // The file is opened read-only through the content resolver with a file URI.
            // activityRef must still hold the activity here.
            document = this.keepPassword
                    ? pdfiumCore.newDocument(this.activityRef.get().getContentResolver().openFileDescriptor(Uri.fromFile(file), "r"), this.password)
                    : pdfiumCore.newDocument(this.activityRef.get().getContentResolver().openFileDescriptor(Uri.fromFile(file), "r"), null);
            this.pageCount = pdfiumCore.getPageCount(document);
            for (int i = 0; i < this.pageCount; i++) {
                boolean stop;
                // Reading inside synchronized(this) makes a write done under the same lock on
                // another thread visible here.
                synchronized (this) {
                    stop = this.cancelled;
                }
                // Cancelling stops before the next page. Pages already saved stay on disk.
                if (stop) {
                    NormalFilePickActivity pickActivity = ((NormalFilePickCallback) this.progressListener).activity;
                    pickActivity.progressDialog.dismiss();
                    // A toast needs the UI thread, so "Cancel" is shown from there.
                    pickActivity.runOnUiThread(() -> {
                        if (ta1.j == null || ta1.i.get() == null) {
                            ta1.j = new ta1(pickActivity);
                        }
                        ta1.j.w("Cancel");
                    });
                    return Boolean.FALSE;
                }
                // Pages are opened, rendered and saved one at a time, in index order.
                pdfiumCore.openPage(document, i);
                // Each dimension is the page size in points times 2 times the scale, truncated. For
                // 612×792 at scale 1 this gives 1224×1584, about 7.4 MiB as ARGB_8888.
                int width = (int) (pdfiumCore.getPageWidthPoint(document, i) * 2 * getScale());
                int height = (int) (pdfiumCore.getPageHeightPoint(document, i) * 2 * getScale());
                Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                pdfiumCore.renderPageBitmap(document, createBitmap, i, 0, 0, width, height);
                // Files are numbered from 1, and the published value counts finished pages, so the
                // last update equals pageCount.
                saveBitmap(createBitmap, i + 1);
                publishProgress(new Integer[]{i + 1});
            }
            return Boolean.TRUE;
        } catch (IOException e) {
            e.printStackTrace();
            // A page that could not be saved also ends the run as a failure.
            return Boolean.FALSE;
        } finally {
            // An opened document is closed however the run ends.
            if (document != null) {
                pdfiumCore.closeDocument(document);
            }
        }
    }

    /**
     * Pads the page number to two digits below 10: page 3 gives Image-03, page 12 gives Image-12,
     * page 100 gives Image-100. The extension is .jpg when IMAGE_FORMAT is true or unset, and .png
     * otherwise. Any exception while writing is rethrown as IOException.
     */
    public final void saveBitmap(Bitmap bitmap, int page) throws IOException {
        PagedItem pagedItem;
        String number;
        Folder<PagedItem> folder = this.folder;
        if (page <= 9) {
            number = "0" + page;
        } else {
            number = page + "";
        }
        String fileName = "Image-" + number + (this.activity.getSharedPreferences("user_data", Context.MODE_PRIVATE).getBoolean("IMAGE_FORMAT", true) ? ".jpg" : ".png");
        File file = new File(this.outputDir, fileName);
        // A file with the same name is deleted first, so the new image replaces it.
        if (file.exists()) {
            file.delete();
        }
        // The stream is closed on every path, also when compress or flush throws.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // The compression format follows the same IMAGE_FORMAT rule as the name. Quality comes
            // from IMAGE_QUALITY, or 60 when it is unset.
            bitmap.compress(this.activity.getSharedPreferences("user_data", Context.MODE_PRIVATE).getBoolean("IMAGE_FORMAT", true) ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, this.activity.getSharedPreferences("user_data", Context.MODE_PRIVATE).getInt("IMAGE_QUALITY", 60), fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The media scanner broadcast lets MediaStore index the new file so that queries can
            // list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            activity.sendBroadcast(intent);
            pagedItem = new PagedItem();
            pagedItem.title = file.getName();
            pagedItem.url = file.getAbsolutePath();
            // The folder's totalSize sums the file sizes in bytes.
            pagedItem.size = file.length();
            pagedItem.modified = file.lastModified();
            // As MediaLoadTask fills them: pageCount holds the width and progress the height.
            pagedItem.pageCount = bitmap.getWidth();
            pagedItem.progress = bitmap.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        }
        // The Folder is only updated after a successful write, so pages lists saved files in page
        // order, and path ends up as the last saved file.
        folder.pages.add(pagedItem);
        folder.totalSize += pagedItem.size;
        folder.path = pagedItem.url;
    }

    /**
     * Maps IMAGE_SCALING to a factor: 0 gives 0.5, 2 gives 1.5, 3 gives 2.0, 4 gives 3.0, and 1,
     * unset or any other value gives 1.0. A page 612 points wide at setting 2 renders 612×2×1.5 =
     * 1836 pixels wide.
     */
    public final double getScale() {
        int scaling = this.activity.getSharedPreferences("user_data", Context.MODE_PRIVATE).getInt("IMAGE_SCALING", 1);
        return (scaling == 0) ? 0.5d : (scaling == 2) ? 1.5d : (scaling == 3) ? 2.0d : (scaling == 4) ? 3.0d : 1.0d;
    }

    @Override
    public final void onPostExecute(Object obj) {
        Boolean result = (Boolean) obj;
        boolean success = result;
        NormalFilePickActivity pickActivity = ((NormalFilePickCallback) this.progressListener).activity;
        // The dialog is dismissed only while the activity's activityRef still holds a value.
        if (pickActivity.activityRef.get() != null) {
            pickActivity.progressDialog.dismiss();
        }
        if (success) {
            pickActivity.selectionChanged = success;
            // folder is never null, so on success the activity always gets it and the interstitial
            // call with a GeneratedImagesLauncher always follows.
            if ((pickActivity.currentFolder = this.folder) != null) {
                MainActivity.showInterstitial(pickActivity, new GeneratedImagesLauncher(pickActivity));
            }
        } else {
            // A run stopped by the cancelled flag also returns FALSE, so it gets this message
            // after its "Cancel" toast.
            if (ta1.j == null || ta1.i.get() == null) {
                ta1.j = new ta1(pickActivity);
            }
            ta1.j.w("Fail to convert");
        }
        super.onPostExecute(result);
    }

    @Override
    public final void onPreExecute() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PDFIntoIMAGE");
        if (!file.exists()) {
            file.mkdir();
        }
        String absolutePath = file.getAbsolutePath();
        final TextItem textItem = this.pdfItem;
        // The directory is named after the PDF title. If that name is taken, _1, _2 and so on are
        // tried until a free name is found, so with Report and Report_1 present the output goes to
        // Report_2.
        this.outputDir = new File(absolutePath + File.separator + textItem.getTitle());
        if (this.outputDir.exists()) {
            int i = 1;
            while (this.outputDir.exists()) {
                this.outputDir = new File(absolutePath + File.separator + textItem.getTitle() + "_" + i);
                i++;
            }
        }
        this.outputDir.mkdirs();
        // The Folder's key and name describe the output directory before any page is added.
        this.folder.key = this.outputDir.getAbsolutePath();
        this.folder.name = this.outputDir.getName();
        super.onPreExecute();
    }

    @Override
    public final void onProgressUpdate(Object[] objects) {
        Integer[] values = (Integer[]) objects;
        int intValue = values[0].intValue();
        int total = this.pageCount;
        NormalFilePickActivity normalFilePickActivity = ((NormalFilePickCallback) this.progressListener).activity;
        normalFilePickActivity.binding.pageCountText.setText(intValue + "/" + total);
        // Integer division truncates: page 1 of 3 shows 1/3 and 33%, and page 3 of 3 shows 100%.
        // pageCount is at least 1 here, because a value is only published after a page is saved.
        int percent = (intValue * 100) / total;
        normalFilePickActivity.binding.percentText.setText(percent + "%");
        normalFilePickActivity.binding.progressBar.setProgress(percent);
        super.onProgressUpdate(values);
    }
}
