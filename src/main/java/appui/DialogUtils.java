/*
 * Static, stateless UI helpers: a confirm dialog whose OK button runs a callback through
 * DialogClickListener, file deletion that can also drop the matching MediaStore image row, path
 * splitting on the last slash, readable file sizes, and a store-page launch that first records a
 * rating flag.
 */
package appui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;

import com.ixvavik.solutions.pdftoimageconverter.AppBase;

import java.io.File;
import java.text.DecimalFormat;

public final class DialogUtils {
    public interface ConfirmActionListener {
        void onConfirm();
    }

    /**
     * Cancel has no listener, so it only dismisses the dialog; any exception while building or
     * showing it is printed and swallowed, and the callback then never runs.
     */
    public static void showConfirmDialog(
        Activity activity,
        String message,
        String title,
        final ConfirmActionListener callback
    ) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            builder.setMessage(message);

            builder.setPositiveButton(
                "ok",
                new DialogClickListener(callback)
            );

            builder.setNegativeButton(
                "Cancel",
                null
            );

            builder.create().show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The result reflects only File.delete; the MediaStore row whose DATA column equals the
     * absolute path is removed in any case, and a failure there is printed but not returned.
     */
    public static boolean deleteFile(Context context, String filepath, boolean isMediaFile) {
        File file = new File(filepath);
        boolean deleted = false;

        deleted = file.delete();

        if (isMediaFile) {
            try {
                context.getContentResolver().delete(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.ImageColumns.DATA + "=?",
                    new String[] {file.getAbsolutePath()}
                );

                file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return deleted;
    }

    /**
     * With no slash, lastIndexOf gives -1, so the whole string is returned; "a/b.pdf" gives
     * "b.pdf".
     */
    public static String getFileName(String filepath) {
        return filepath.substring(filepath.lastIndexOf("/") + 1);
    }

    /**
     * Without a slash, substring(0, -1) fails and is rethrown as StringIndexOutOfBoundsException
     * carrying the path; "a/b.pdf" gives "a".
     */
    public static String getParentPath(String filepath) {
        String return_ = "";

        try {
            return_ = filepath.substring(0, filepath.lastIndexOf("/"));
        } catch(Exception exception) {
            throw new StringIndexOutOfBoundsException(filepath);
        }

        return return_;
    }

    public static String formatFileSize(long size) {
        String return_ = "0";

        if (size > 0) {
            String[] sizeUnits = new String[] { "B", "kB", "MB", "GB", "TB" };

            // i is the whole power of 1024 in the size, e.g. 1572864 gives 2; the unit array
            // covers i from 0 to 4.
            int i = (int) (Math.log10(size) / Math.log10(1024.0));
            String df;

            // Bytes and kB show no decimals and larger units show one, e.g. 1572864 becomes "1.5
            // MB".
            if (i == 0 || i == 1) {
                df = "###0";
            } else {
                df = "###0.#";
            }

            return_ = new DecimalFormat(df).format(size / Math.pow(1024, i)) + " " + sizeUnits[i];
        }

        return return_;
    }

    /**
     * The size of the file at this path, formatted by formatFileSize; a missing file gives "0".
     */
    public static String getFileSize(String filepath) {
        return formatFileSize(new File(filepath).length());
    }

    public static void rateApp(Context context) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        int activityFlags = Intent.FLAG_ACTIVITY_NO_HISTORY
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;

        intent.addFlags(activityFlags);
        // The flag is committed synchronously before launching, so it is set even when no activity
        // can open the store link.
        SharedPreferences.Editor editor = AppBase.instance.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit();
        editor.putBoolean("RATE", true);
        editor.commit();

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
