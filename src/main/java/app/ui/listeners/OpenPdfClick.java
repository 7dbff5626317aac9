/*
 * Opens the activity's selected file in another app through an ACTION_VIEW intent typed
 * application/pdf. Any exception on the way, including no app to handle the intent, shows a toast
 * instead.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ixvavik.solutions.pdftoimageconverter.view.NormalFilePickActivity;

import java.io.File;

public final class OpenPdfClick implements View.OnClickListener {
    public final NormalFilePickActivity activity;

    public OpenPdfClick(NormalFilePickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String path = activity.selectedFile.url;
        final Intent intent = new Intent(Intent.ACTION_VIEW);

        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // The read grant lets the receiving app open a FileProvider content URI that it would
            // otherwise be denied.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            final File fileUrl = new File(path);

            // The check is SDK_INT above 23, so API 24 and later get a provider content URI and
            // API 23 gets a plain file URI. A path outside the provider's configured roots throws
            // and ends at the toast.
            Uri photoURI = Build.VERSION.SDK_INT > Build.VERSION_CODES.M ?
                    FileProvider.getUriForFile(activity,
                            "com.ixvavik.solutions.pdftoimageconverter.provider", fileUrl) :
                    Uri.fromFile(fileUrl);

            intent.setDataAndType(photoURI, "application/pdf");
            activity.startActivity(intent);

        } catch (Exception e) {
            Toast.makeText(activity, "No App found in your mobile to view this file!!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
