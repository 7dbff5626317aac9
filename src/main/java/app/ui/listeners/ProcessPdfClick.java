/*
 * Starts converting the selected PDF on click. It replaces the folder dialog with a full-screen
 * progress dialog and wires its cancel button. It then loads an animated progress image through
 * Glide, using a cache signature built from the app version and night mode. Next it opens the file
 * with PdfiumCore as a check. Only if that open succeeds is a new PdfToImageTask stored in
 * activity.loader and executed; otherwise a toast appears and the activity goes back.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixvavik.solutions.pdftoimageconverter.R;
import com.ixvavik.solutions.pdftoimageconverter.view.NormalFilePickActivity;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.pdf.PdfToImageTask;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import keys.AppVersionKeys;
import keys.UiModeKey;

public final class ProcessPdfClick implements View.OnClickListener {
    public final NormalFilePickActivity activity;

    public ProcessPdfClick(NormalFilePickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any earlier dialog stored in progressDialog is dismissed before the field is reused, so
        // no reference to it is lost.
        activity.folderDialog.dismiss();
        // A new binding is inflated on each click, so the views set up below belong to this dialog
        // alone.
        activity.binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.view_processing, null, false);
        AlertDialog.Builder popup = new AlertDialog.Builder(activity, R.style.AppTheme_FullScreenDialog);
        popup.setView(activity.binding.root);
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.binding.titleText.setText("Storage Path: " + activity.selectedFile.url);
        activity.binding.progressBar.setMax(100);
        activity.progressDialog = popup.create();
        // A full-screen dialog.
        Objects.requireNonNull(activity.progressDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The dialog is shown only while activityRef still returns an activity; otherwise it is
        // created but not displayed.
        if (activity.activityRef.get() != null) {
            activity.progressDialog.show();
        }

        // CancelProcessingClick acts on whatever activity.loader holds at click time, which
        // becomes the task assigned below once the file opens.
        activity.binding.cancelButton.setOnClickListener(new CancelProcessingClick(activity));

        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity);
        Integer gifResource = R.drawable.progress_gif;
        com.bumptech.glide.RequestBuilder<Drawable> drawableBuilder = requestManager.asDrawable();
        com.bumptech.glide.RequestBuilder gifBuilder = drawableBuilder.load(gifResource);

        // Cache key from the app's version code (random when unknown), shared per package name
        Context context = activity;
        String packageName = context.getPackageName();
        ConcurrentHashMap versionKeys = AppVersionKeys.byPackage;
        Key versionKey = (Key) versionKeys.get(packageName);
        // On a cache miss the key is built from the installed versionCode, so 42 gives "42"; if
        // the package lookup fails, a random UUID string is used instead.
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                context.getPackageName();
                packageInfo = null;
            }
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            ObjectKey newKey = new ObjectKey(version);
            // If another thread stored a key first, putIfAbsent returns that key and it wins; a
            // null return means newKey was stored and is the one used.
            versionKey = (Key) versionKeys.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // Masking keeps only the night bits, so the signature, and with it the Glide cache entry,
        // differs between day and night mode for the same app version.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        UiModeKey signature = new UiModeKey(uiMode, versionKey);
        gifBuilder.apply(new RequestOptions().signature(signature)).into(activity.binding.processImageView);

        PdfiumCore pdfiumCore = new PdfiumCore(activity);

        try {
            ContentResolver contentResolver = activity.getContentResolver();
            String path = activity.selectedFile.url;
            // Opening the document is only a validity check, so it is closed again; an unreadable or
            // invalid file throws IOException and no task starts.
            pdfiumCore.closeDocument(pdfiumCore.newDocument(contentResolver.openFileDescriptor(Uri.fromFile(new File(path)), "r"), null));
            activity.loader = new PdfToImageTask(false, "", activity, activity.selectedFile, new NormalFilePickCallback(activity));
            // execute takes no real arguments here, since its parameter type is Void.
            activity.loader.execute(new Void[0]);
        } catch (IOException e1) {
            Toast.makeText(activity, "invalid file", Toast.LENGTH_SHORT).show();
            activity.onBackPressed();
        }
    }
}
