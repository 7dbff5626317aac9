/*
 * Confirms folder deletion by starting the host MainActivity's DeleteAllTask on the adapter's
 * selectedItems list; the adapter's host must be a MainActivity.
 */
package ui.picker;

import com.ixvavik.solutions.pdftoimageconverter.view.MainActivity;

import appui.DialogUtils;

public final class FolderDeleteListener
    implements DialogUtils.ConfirmActionListener {
  public final FolderAdapter adapter;

  public FolderDeleteListener(final FolderAdapter adapter) {
    super();
    this.adapter = adapter;
  }

  @Override
  public void onConfirm() {
    ((MainActivity) adapter.host).new DeleteAllTask(adapter.selectedItems).
        execute();
  }
}
