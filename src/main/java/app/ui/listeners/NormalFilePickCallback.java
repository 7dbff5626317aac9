/*
 * Carries the file pick activity as the ProgressCallback that ProcessPdfClick hands to each new
 * PdfToImageTask.
 */
package app.ui.listeners;

import callbacks.ProgressCallback;

import com.ixvavik.solutions.pdftoimageconverter.view.NormalFilePickActivity;

public final class NormalFilePickCallback implements ProgressCallback {
    public final NormalFilePickActivity activity;

    public NormalFilePickCallback(NormalFilePickActivity activity) {
        this.activity = activity;
    }
}
