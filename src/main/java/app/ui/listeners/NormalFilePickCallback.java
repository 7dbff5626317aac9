package app.ui.listeners;

import callbacks.PickerListener;

import com.ixvavik.solutions.pdftoimageconverter.view.NormalFilePickActivity;

/**
 * Picker callback that holds the file pick activity it reports to.
 */
public final class NormalFilePickCallback implements PickerListener {
    public final NormalFilePickActivity activity;

    public NormalFilePickCallback(NormalFilePickActivity activity) {
        this.activity = activity;
    }
}
