/*
 * Shows folders as thumbnail rows and runs a contextual action mode for selecting and deleting
 * them. A tap outside selection goes to the host's handleFolder with the row position; a long
 * press starts the action mode, whose callback clears the selection and turns selectionMode on,
 * and then selects the pressed folder. Selection lives in selectedItems, shows as each row's
 * border, and is cleared with a full rebind when the action mode ends. Delete asks for
 * confirmation and passes selectedItems on through FolderDeleteListener.
 */
package ui.picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.ixvavik.solutions.pdftoimageconverter.R;
import com.ixvavik.solutions.pdftoimageconverter.view.MainActivity;

import app.databinding.ImageBaseBinding;
import callbacks.FolderHost;
import app.model.Folder;
import app.model.PagedItem;
import appui.DialogUtils;

import java.util.ArrayList;

public final class FolderAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Folders chosen in the current action mode; matched with contains, so it relies on Folder's
   * equals.
   */
  public final ArrayList<Folder> selectedItems = new ArrayList<>();
  public final Context context;
  public final FolderActionHost listener;
  /**
   * Set each time the action mode is created.
   */
  public ActionMode actionMode;
  public boolean selectionMode = false;
  public FolderHost host;
  public ArrayList<Folder> items = new ArrayList<>();
  public final ActionMode.Callback actionCallback =
      new ActionMode.Callback() {

        @Override
        public boolean onActionItemClicked(final ActionMode mode,
                            final MenuItem item) {

          final int option = item.getItemId();

          // Select all copies every folder into the selection, titles the count and then
          // refreshes the whole list.
          if (item.getItemId() == R.id.selectAll) {
            selectedItems.clear();
            selectedItems.addAll(items);
            mode.setTitle("" + selectedItems.size());
            FolderAdapter.this.notifyDataSetChanged();
          }

          if (option == R.id.cancel) {
            // Finishing triggers onDestroyActionMode, which clears the selection.
            actionMode.finish();
          }

          final int deleteOption = R.id.delete;

          if (item.getItemId() == deleteOption) {

            // Deleting waits for the user to confirm; context must be an Activity for the dialog.
            DialogUtils.showConfirmDialog((Activity) context,
                context.getString(R.string.deleteMsg),
                context.getString(R.string.delete),
                new FolderDeleteListener(FolderAdapter.this));
          }

          return true;
        }

        @Override
        public boolean onCreateActionMode(final ActionMode mode,
                         final Menu menu) {

          try {
            selectedItems.clear();
            selectionMode = true;
            actionMode = mode;
            final MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.action_menu, menu);
            final MenuItem moreItem = menu.findItem(R.id.share);
            // The shared action menu also has a share item, hidden for folders.
            moreItem.setVisible(false);
          } catch (final Exception e) {
            e.printStackTrace();
          }

          return true;
        }

        @Override
        public void onDestroyActionMode(final ActionMode mode) {
          selectionMode = false;
          selectedItems.clear();
          FolderAdapter.this.notifyDataSetChanged();
        }

        @Override
        public boolean onPrepareActionMode(final ActionMode mode,
                         final Menu menu) {
          // False: the menu is not changed after creation.
          return false;
        }
      };

  public FolderAdapter(
      final Context context,
      final ArrayList<Folder> items,
      final MainActivity.Host listener) {

    super();
    this.context = context;
    // The given list is used as is, so changes made to it need a notify call to show.
    this.items = items;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
      final ViewGroup parent, final int viewType) {

    final View v =
        LayoutInflater.from(context).inflate(
            R.layout.vw_layout_item_folder_view, parent, false);

    return new FolderViewHolder(v);
  }

  @Override
  public void onBindViewHolder(
      final RecyclerView.ViewHolder holder,
      final int position) {

    final FolderAdapter.FolderViewHolder folderHolder =
        (FolderAdapter.FolderViewHolder) holder;

    final int last = getItemCount() - 1;

    final ImageBaseBinding binding =
        folderHolder.binding;

    // The divider shows under every row but the last, also in a recycled holder.
    if (position != last) {
      binding.divider.setVisibility(View.VISIBLE);
    } else {
      binding.divider.setVisibility(View.INVISIBLE);
    }

    final Folder item = items.get(position);

    final RequestOptions
        options =
        new RequestOptions();

    final RequestManager requestManager =
        Glide.with(context);

    // The first page's url is the folder thumbnail, so each folder needs at least one page; get(0)
    // throws on an empty one.
    final RequestBuilder<Drawable>
        request =
        requestManager.load(((PagedItem) item.pages.get(0)).url)
            .apply(
                options.centerCrop()
            );

    final DrawableTransitionOptions transition = new DrawableTransitionOptions();
    // Crossfade over 300 ms when the image arrives.
    transition.transition(new DrawableCrossFadeFactory.Builder(300).build());

    request.transition(transition).into(binding.iconView);

    // Both visibilities are set because holders are recycled; an unset border would carry over
    // from another folder.
    if (selectedItems.contains(item)) {
      binding.selectedBorder.setVisibility(View.VISIBLE);
    } else {
      binding.selectedBorder.setVisibility(View.INVISIBLE);
    }

    binding.applyShapeModel(item);

    // Applies the new values now so the recycled row does not show the old folder for a frame.
    binding.executePendingBindings();
  }

  /**
   * Outside selectionMode the list is unchanged but the row is still rebound. Reaching zero
   * selected, for example by tapping the only selected folder again, finishes the action mode.
   */
  public void toggleSelection(final Folder item) {
    if (selectionMode) {
      if (selectedItems.contains(item)) {
        selectedItems.remove(item);
      } else {
        selectedItems.add(item);
      }
    }

    if (actionMode != null) {
      actionMode.setTitle("" + selectedItems.size());

      if (selectedItems.size() == 0) {
        actionMode.finish();
      }
    }

    // indexOf finds the first equal folder in items.
    final int id = items.indexOf(item);
    notifyItemChanged(id);
  }

  public interface FolderActionHost {
  }

  public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public final ImageBaseBinding binding;

    public FolderViewHolder(final View itemView) {
      super(itemView);

      binding =
          DataBindingUtil.bind(itemView);

      itemView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(final View v) {
          // Long presses during selection are consumed and do nothing. startSupportActionMode
          // creates the mode through actionCallback, which turns selectionMode on, so the toggle
          // below adds the pressed folder and sets the title to 1.
          if (!getOuter().selectionMode) {
            ((AppCompatActivity) v.getContext())
                .getDelegate().startSupportActionMode(getOuter().actionCallback);
            final Folder item = getOuter().items.get(
                FolderViewHolder.this.getAdapterPosition());

            getOuter().toggleSelection(item);
          }

          return true;
        }
      });

      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
          // The listener is cast back to MainActivity.Host, which receives the adapter position.
          if (!getOuter().selectionMode) {

            ((MainActivity.Host) getOuter().listener).handleFolder(
                FolderViewHolder.this.getAdapterPosition());
          } else {
            final Folder item = getOuter().items.get(
                FolderViewHolder.this.getAdapterPosition());

            getOuter().toggleSelection(item);
          }
        }
      });
    }

    final FolderAdapter getOuter() {
      return FolderAdapter.this;
    }
  }
}
