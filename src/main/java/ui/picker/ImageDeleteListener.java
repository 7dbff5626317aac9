/*
 * Confirms image deletion by running the host GeneratedImages' ImageTask over the adapter's items
 * selection with true; sharing uses the same task with false.
 */
package ui.picker;

import com.ixvavik.solutions.pdftoimageconverter.view.GeneratedImages;

import appui.DialogUtils;

public final class ImageDeleteListener implements DialogUtils.ConfirmActionListener {
  public final ImageAdapter adapter;

  public ImageDeleteListener(final ImageAdapter adapter) {
    super();
    this.adapter = adapter;
  }

  @Override
  public void onConfirm() {
    ((GeneratedImages) adapter.host).new ImageTask(
        adapter.items, true).execute();
  }
}
