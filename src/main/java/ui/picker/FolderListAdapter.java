/*
 * Lists folder names from allItems and gives each bound row a FolderClickListener holding this
 * adapter and the holder. That listener reads the holder's position only when tapped, so a
 * recycled row acts for the folder it shows at that moment. The listener field is set from
 * outside, and taps do nothing while it is null.
 */
package ui.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavik.solutions.pdftoimageconverter.R;

import app.model.Folder;

import java.util.ArrayList;

public final class FolderListAdapter
    extends BaseListAdapter<Folder, FolderListAdapter.FolderListViewHolder> {

  public FolderPickCallback listener;

  /**
   * Starts with an empty list that the folder loader fills.
   */
  public FolderListAdapter(final Context context) {
    super(context, new ArrayList<>());
  }

  @Override
  public int getItemCount() {
    return allItems.size();
  }

  @Override
  public FolderListViewHolder onCreateViewHolder(
      final ViewGroup parent, final int viewType) {
    final View v =
        LayoutInflater.from(context).inflate(
            R.layout.vw_layout_item_folder_list, parent, false);

    return new FolderListViewHolder(v);
  }

  @Override
  public void onBindViewHolder(
      final FolderListViewHolder holder,
      final int position) {
    final String title = allItems.get(position).name;

    holder.title.setText(title);

    // A new listener on each bind replaces the one left from the holder's previous row.
    final FolderClickListener listener =
        new FolderClickListener(this, holder);

    holder.itemView.setOnClickListener(listener);
  }

  public interface FolderPickCallback {
  }

  public final class FolderListViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;

    public FolderListViewHolder(final View itemView) {
      super(itemView);
      this.title =
          itemView.findViewById(R.id.tv_folder_title);
    }
  }
}
