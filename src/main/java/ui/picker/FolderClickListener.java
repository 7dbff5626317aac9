package ui.picker;

import android.text.TextUtils;
import android.view.View;

import com.ixvavik.solutions.pdftoimageconverter.view.NormalFilePickActivity;

import app.model.Folder;
import app.model.TextItem;
import app.ui.listeners.NormalFilePickSelectCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the files of the clicked folder in the file picker.
 */
public final class FolderClickListener implements View.OnClickListener {
  public final FolderListAdapter adapter;
  public final FolderListAdapter.FolderListViewHolder holder;

  public FolderClickListener(
      final FolderListAdapter adapter,
      final FolderListAdapter.FolderListViewHolder holder) {
    super();
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(final View v) {
    final FolderListAdapter.FolderPickCallback listener = adapter.listener;
    if (listener != null) {
      // The holder's position indexes the full item list.
      final int position = holder.getAdapterPosition();

      final Folder item = adapter.allItems.get(position);

      final NormalFilePickActivity activity =
          ((NormalFilePickSelectCallback) listener).activity;

      activity.folderListPopup.togglePopup(activity.pickLayout);
      activity.folderText.setText("(" + item.items.size() + ") " + item.name);

      final List<Folder<TextItem>> list;
      final boolean showAll;

      // A folder with a key (its path) shows only the loaded folder with the same key; one with an
      // empty key shows every loaded folder.
      if (!TextUtils.isEmpty(item.key)) {
        Folder<TextItem> match = null;
        for (final Folder<TextItem> folder : activity.folders) {
          if (folder.key.equals(item.key)) {
            match = folder;
            break;
          }
        }

        // Nothing to show when no loaded folder has this key.
        if (match == null) {
          return;
        }

        list = new ArrayList<>();
        list.add(match);
        showAll = false;
      } else {
        list = activity.folders;
        showAll = true;
      }

      NormalFilePickActivity.updateFileList(activity, list, showAll);
    }
  }
}
