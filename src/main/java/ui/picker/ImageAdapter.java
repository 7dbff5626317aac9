/*
 * Shows PagedItem thumbnails from allItems with size text and a selection mode driven by a
 * contextual action mode. During selection the inherited items list holds the chosen pages, and
 * each row's checkbox and shadow follow it. Share and delete hand that same list to the host, cast
 * to GeneratedImages, through ImageTask, with false for sharing and true once deleting is
 * confirmed. A tap outside selection opens ImageBrowserActivity at the tapped index with the whole
 * list.
 */
package ui.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ixvavik.solutions.pdftoimageconverter.R;
import com.ixvavik.solutions.pdftoimageconverter.view.GeneratedImages;
import com.ixvavik.solutions.pdftoimageconverter.view.ImageBrowserActivity;

import app.host.ImageHost;
import app.model.PagedItem;
import appui.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public final class ImageAdapter extends BaseListAdapter<PagedItem,
    ImageAdapter.ImageViewHolder> {
  public ActionMode actionMode;
  public boolean selectionMode = false;
  public ImageHost host;
  public final ActionMode.Callback actionCallback = new
      ActionMode.Callback() {

        @Override
        public boolean onActionItemClicked(final ActionMode
                             mode, final MenuItem item) {
          final int option = item.getItemId();

          // Shares the current selection as it stands; the action mode stays open.
          if (option == R.id.share) {
            ((GeneratedImages) ImageAdapter.this.host).new ImageTask(
                ImageAdapter.this.items, false).execute();
          }

          // An alias of items, not a copy: clearing and refilling it changes the adapter's
          // selection.
          final List<PagedItem> selectedItems = ImageAdapter.this.items;

          if (item.getItemId() == R.id.selectAll) {
            selectedItems.clear();
            // Select all copies every shown item into the selection list, and titles the count.
            selectedItems.addAll(ImageAdapter.this.allItems);
            mode.setTitle(selectedItems.size() + "");
            ImageAdapter.this.notifyDataSetChanged();
          }

          if (option == R.id.cancel) {
            // finish leads to onDestroyActionMode, which clears the selection.
            ImageAdapter.this.actionMode.finish();
          }

          if (item.getItemId() == R.id.delete) {
            // Deletion runs only after the confirm dialog, through ImageDeleteListener; context
            // must be an Activity.
            DialogUtils.showConfirmDialog((Activity) context, context.getString(
                R.string.deleteMsg),
                context.getString(R.string.delete),
                new ImageDeleteListener(ImageAdapter.this));
          }

          return true;
        }

        @Override
        public boolean onCreateActionMode(final ActionMode
                             mode, final Menu menu) {
          try {
            // A new mode starts with nothing selected; the long press that opened it then adds its
            // item. Exceptions here are printed and the mode still opens since true is returned.
            ImageAdapter.this.items.clear();
            ImageAdapter.this.selectionMode = true;
            ImageAdapter.this.actionMode = mode;
            final MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.action_menu, menu);
          } catch (final Exception e) {
            e.printStackTrace();
          }

          return true;
        }

        @Override
        public void onDestroyActionMode(final ActionMode
                          mode) {
          ImageAdapter.this.selectionMode = false;

          // Emptied and rebound so every row drops its checkbox and shadow.
          ImageAdapter.this.items.clear();

          ImageAdapter.this.notifyDataSetChanged();
        }

        @Override
        public boolean onPrepareActionMode(final ActionMode
                             mode, final Menu menu) {
          // False: the menu is left as created.
          return false;
        }
      };

  public ImageAdapter(final Context context,
                      final ArrayList<PagedItem> items) {
    // The list passed in becomes allItems; items stays null until the first bind creates it.
    super(context, items);
  }

  @Override
  public ImageViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    final int itemLayout = R.layout.vw_layout_item_image_pick;
    final View v =
        LayoutInflater.from(this.context).inflate(itemLayout, parent, false);

    final ViewGroup.LayoutParams layoutParams = v.getLayoutParams();

    if (layoutParams != null) {
      // Each row is as tall as a third of the display width, so a 1080 px wide display gives 360
      // px rows. Without layout params the inflated height is kept.
      layoutParams.height = ((WindowManager) this.context.getSystemService(
          Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 3;
    }

    return new ImageViewHolder(v);
  }

  @Override
  public void onBindViewHolder(final ImageViewHolder holder,
                               final int position) {
    // Visibilities are reset on every bind because holders are recycled.
    holder.infoLayout.setVisibility(View.VISIBLE);
    holder.thumbnail.setVisibility(View.VISIBLE);

    if (!this.selectionMode) {
      holder.checkbox.setVisibility(View.GONE);
    } else {
      holder.checkbox.setVisibility(View.VISIBLE);
    }
    final PagedItem pagedItem = this.allItems.get(position);
    // Shows pageCount and progress joined by " x ", so 3 and 4 read "3 x 4".
    holder.dimensionText.setText(pagedItem.pageCount + " x " +
        pagedItem.progress);

    holder.sizeText.setText(DialogUtils.getFileSize(pagedItem.url));
    RequestOptions options = new RequestOptions();
    RequestManager requestManager = Glide.with(this.context);
    RequestBuilder<Drawable> request = requestManager.asDrawable().load(pagedItem.url).apply(
        options.centerCrop());

    final DrawableTransitionOptions transition = new DrawableTransitionOptions();
    // Crossfade of 300 ms as the thumbnail loads.
    transition.crossFade(300);

    request.transition(transition).into(holder.thumbnail);

    // items starts null from the base constructor, so it is created here before membership is
    // checked.
    if (this.items == null) {
      this.items = new ArrayList<>();
    }

    // Membership in items drives both the selected checkbox and the shadow overlay.
    if (this.items.contains(pagedItem)) {
      holder.checkbox.setSelected(true);
      holder.shadow.setVisibility(View.VISIBLE);
    } else {
      holder.checkbox.setSelected(false);
      holder.shadow.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public int getItemCount() {
    return this.allItems.size();
  }

  /**
   * Adds or removes the item only while selectionMode is on, then titles the mode with the count.
   * When the count drops to 0, for example by tapping the only selected page again, the mode is
   * finished and its callback clears the selection.
   */
  public void toggleSelection(final PagedItem item) {
    if (this.selectionMode) {
      if (this.items.contains(item)) {
        this.items.remove(item);
      } else {
        this.items.add(item);
      }
    }

    if (this.actionMode != null) {
      this.actionMode.setTitle(
          this.items.size() + "");

      if (this.items.size() == 0) {
        this.actionMode.finish();
      }
    }

    // The row is found in allItems, not in the selection list.
    final int id = this.allItems.indexOf(item);
    notifyItemChanged(id);
  }

  public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final TextView sizeText;
    public final TextView dimensionText;
    public final ImageView checkbox;
    public final ImageView thumbnail;
    public final View shadow;
    public final LinearLayout infoLayout;

    public ImageViewHolder(final View itemView) {
      super(itemView);

      this.sizeText = itemView.findViewById(
          R.id.size);

      this.dimensionText = itemView.findViewById(
          R.id.dimension);

      this.thumbnail = itemView.findViewById(
          R.id.iv_thumbnail);

      this.shadow = itemView.findViewById(
          R.id.shadow);

      this.checkbox = itemView.findViewById(
          R.id.cbx);

      this.infoLayout = itemView.findViewById(
          R.id.infoLayout);

      // Hidden until a bind in selection mode shows it.
      this.checkbox.setVisibility(View.GONE);

      itemView.setOnLongClickListener(new View
          .OnLongClickListener() {
        @Override
        public boolean onLongClick(final View v) {
          // Ignored once selection is on, though still consumed. Starting the mode runs
          // actionCallback, so the toggle below adds the pressed page and the title reads 1.
          if (!ImageViewHolder.this.getOuter().selectionMode) {
            ((AppCompatActivity)
                v.getContext()).
                getDelegate().startSupportActionMode(
                ImageViewHolder.this.
                    getOuter().actionCallback);

            final PagedItem item =
                ImageViewHolder.this.getOuter().allItems.get(
                    ImageViewHolder.this.getAdapterPosition());

            ImageViewHolder.this.getOuter().toggleSelection(item);
          }

          return true;
        }
      });

      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
          if (!ImageViewHolder.this.getOuter().selectionMode) {
            GeneratedImages.showSaveDialog = true;

            final Intent intent = new Intent(ImageViewHolder.this.getOuter().
                context, ImageBrowserActivity.class);

            // The browser gets the tapped position and the full allItems list, not the selection;
            // its result returns to the context activity under request code 0x102.
            intent.putExtra("ImageBrowserInitIndex",
                ImageViewHolder.this.getAdapterPosition());

            intent.putParcelableArrayListExtra("ImageBrowserSelectedList",
                ImageViewHolder.this.getOuter().allItems);

            ((Activity)
                ImageViewHolder.this.getOuter().
                    context).startActivityForResult(intent, 0x102);

          } else {
            // In selection mode a tap only toggles the page.
            final PagedItem item =
                ImageViewHolder.this.getOuter().allItems.get(
                    ImageViewHolder.this.getAdapterPosition());

            ImageViewHolder.this.getOuter().toggleSelection(item);
          }
        }
      });
    }

    ImageAdapter getOuter() {
      return ImageAdapter.this;
    }
  }
}
