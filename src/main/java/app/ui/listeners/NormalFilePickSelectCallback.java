/*
 * Carries the file pick activity as a FolderListAdapter.FolderPickCallback; besides its
 * constructor it declares no methods of its own.
 */
package app.ui.listeners;

import com.ixvavik.solutions.pdftoimageconverter.view.NormalFilePickActivity;

import ui.picker.FolderListAdapter;

public final class NormalFilePickSelectCallback implements FolderListAdapter.FolderPickCallback {
    public final NormalFilePickActivity activity;

    public NormalFilePickSelectCallback(NormalFilePickActivity activity) {
        this.activity = activity;
    }
}
