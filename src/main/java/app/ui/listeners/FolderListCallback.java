/*
 * Fills the folder popup when folders finish loading. The adapter gets a leading entry named by
 * the vw_all string, followed by the loaded folders. The activity keeps only the loaded folders
 * and refreshes its file list from them. File-load results are ignored.
 */
package app.ui.listeners;

import com.ixvavik.solutions.pdftoimageconverter.R;
import com.ixvavik.solutions.pdftoimageconverter.view.NormalFilePickActivity;

import java.util.ArrayList;

import callbacks.ListCallback;
import app.model.Folder;
import app.model.TextItem;
import ui.picker.FolderListAdapter;

public final class FolderListCallback implements ListCallback<TextItem> {
    public final NormalFilePickActivity activity;

    public FolderListCallback(NormalFilePickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemsLoaded(ArrayList<Folder<TextItem>> folders) {
        final ArrayList<Folder<TextItem>> folders1 = new ArrayList<>();

        final Folder<TextItem> allItem = new Folder<>();
        allItem.name = activity.getResources().getString(R.string.vw_all);
        // The extra entry goes first, so with 3 loaded folders the adapter shows 4 rows and the
        // all entry sits at position 0.
        folders1.add(allItem);
        folders1.addAll(folders);
        final FolderListAdapter folderAdapter = activity.folderListPopup.adapter;
        final ArrayList adapterItems = folderAdapter.allItems;
        adapterItems.clear();
        adapterItems.addAll(folders1);
        folderAdapter.notifyDataSetChanged();
        activity.folders = folders;
        NormalFilePickActivity.updateFileList(activity, folders, true);
    }

    @Override
    public final void onFilesLoaded(ArrayList<TextItem> files) {

    }
}
