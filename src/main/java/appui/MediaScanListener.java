/*
 * Handles media scanner completion by printing the scanned path; the Uri is ignored.
 */
package appui;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri u) {
        System.out.println("SCAN COMPLETED: " + path);
    }
}
