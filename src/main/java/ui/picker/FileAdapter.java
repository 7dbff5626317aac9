/*
 * Binds TextItem rows from allItems through data binding and opens a two-button dialog when a row
 * is tapped. The tap stores the item as the activity's selectedFile, dismisses any folderDialog
 * still showing, and builds a new one whose buttons get OpenPdfClick and ProcessPdfClick. The
 * listener passed in is cast back to NormalFilePickMenuCallback to reach the activity, so this
 * adapter and that activity share selectedFile and folderDialog.
 */
package ui.picker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavik.solutions.pdftoimageconverter.R;
import com.ixvavik.solutions.pdftoimageconverter.view.NormalFilePickActivity;

import app.databinding.BaseItemBinding;
import app.databinding.TwoTextBaseBinding;
import app.model.TextItem;
import app.ui.listeners.NormalFilePickMenuCallback;
import app.ui.listeners.OpenPdfClick;
import app.ui.listeners.ProcessPdfClick;

import java.util.ArrayList;

/**
 * Adapter for Normal File Pick recycler.
 */
public final class FileAdapter extends
    BaseListAdapter<TextItem, FileAdapter.FileViewHolder> {
  public final FilePickHost listener;

  public FileAdapter(final Context context, final NormalFilePickMenuCallback listener) {
    // Starts empty; rows appear only after something fills allItems and notifies the adapter.
    super(context, new ArrayList<>());
    this.listener = listener;
  }

  @Override
  public FileViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    // attachToRoot is false because RecyclerView attaches the row itself.
    final View v =
        LayoutInflater.from(this.context).inflate(
            R.layout.vw_layout_item_normal_file_pick, parent,
            false);

    return new FileViewHolder(v);
  }

  @Override
  public void onBindViewHolder(final FileViewHolder holder,
                               final int position) {
    final TextItem item = this.allItems.get(position);

    final BaseItemBinding binding = holder.binding;

    binding.setItem(item);
    // Runs the pending bindings now so a recycled row shows the new item in this frame rather than
    // the next.
    binding.executePendingBindings();
  }

  @Override
  public int getItemCount() {
    return this.allItems.size();
  }

  /**
   * Listener of choose file click.
   */
  public interface FilePickHost {
  }

  public final class FileViewHolder extends RecyclerView.ViewHolder {
    public final BaseItemBinding binding;

    public FileViewHolder(final View itemView) {
      super(itemView);

      // The row is bound once here; onBindViewHolder only swaps the item.
      this.binding =
              DataBindingUtil.bind(itemView);

      itemView.setOnClickListener(new
                                            View
                                                .OnClickListener() {
                                              @Override
                                              public void onClick(
                                                  final View v) {
                                                // getAdapterPosition is -1 (NO_POSITION) while the
                                                // row is being removed or the data change is
                                                // pending, so such taps are ignored; a null listener
                                                // also disables taps.
                                                if (FileViewHolder.this.getAdapterPosition() >= 0 &&
                                                    FileAdapter.
                                                        this.listener != null) {
                                                  final TextItem item =
                                                      FileAdapter.this.
                                                          allItems.
                                                          get(FileViewHolder.this.getAdapterPosition());

                                                  // The listener must be a NormalFilePickMenuCallback
                                                  // here, otherwise the cast throws.
                                                  final NormalFilePickActivity activity =
                                                      ((NormalFilePickMenuCallback) FileAdapter.this.listener).
                                                          activity;

                                                  // The button listeners below receive only the
                                                  // activity, so the tapped item is left on it first.
                                                  activity.selectedFile = item;

                                                  final TwoTextBaseBinding dialogBinding =
                                                      DataBindingUtil.inflate(
                                                          LayoutInflater.from(activity),
                                                          R.layout.file_choose_view_dialog, null, false);

                                                  final AlertDialog.Builder builder =
                                                      new AlertDialog.Builder(activity);
                                                  builder.setView(dialogBinding.getRoot());

                                                  // Only one folderDialog is kept: a showing one is
                                                  // dismissed before the field is replaced.
                                                  final Dialog dialog = activity.folderDialog;
                                                  if (dialog != null && dialog.isShowing()) {
                                                    activity.folderDialog.dismiss();
                                                  }

                                                  activity.folderDialog = builder.create();
                                                  // A transparent window background leaves only the
                                                  // inflated layout's own background visible.
                                                  activity.folderDialog.getWindow()
                                                      .setBackgroundDrawableResource(
                                                          android.R.color.transparent);

                                                  dialogBinding.viewFile.setOnClickListener(
                                                      new OpenPdfClick(activity));
                                                  dialogBinding.convertToImage.setOnClickListener(
                                                      new ProcessPdfClick(activity));

                                                  activity.folderDialog.show();
                                                }
                                              }
                                            });
    }
  }
}
