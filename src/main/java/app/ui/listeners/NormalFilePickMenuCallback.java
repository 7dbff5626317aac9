/*
 * Carries the file pick activity as a FileAdapter.FilePickHost; besides its constructor the class
 * declares no methods.
 */
package app.ui.listeners;

import com.ixvavik.solutions.pdftoimageconverter.view.NormalFilePickActivity;

import ui.picker.FileAdapter;

public final class NormalFilePickMenuCallback implements FileAdapter.FilePickHost {
    public final NormalFilePickActivity activity;

    public NormalFilePickMenuCallback(NormalFilePickActivity activity) {
        this.activity = activity;
    }
}
