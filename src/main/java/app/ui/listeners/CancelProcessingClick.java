/*
 * Stops the running PDF conversion on click: it calls cancel(true) on activity.loader, then sets
 * that loader's cancelled flag while holding the loader's own monitor.
 */
package app.ui.listeners;

import android.view.View;

import com.ixvavik.solutions.pdftoimageconverter.view.NormalFilePickActivity;

import app.pdf.PdfToImageTask;

public final class CancelProcessingClick implements View.OnClickListener {
    public final NormalFilePickActivity activity;

    public CancelProcessingClick(NormalFilePickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loader.cancel(true);

        PdfToImageTask loader = activity.loader;
        synchronized (loader) {
            loader.cancelled = true;
        }
    }
}
