/*
 * Binds a TextItem to a row of three text views: its title, its modified date and its formatted
 * size. The constructor maps the views, sets the first-pass dirty bit and requests a rebind.
 * setItem sets the change bit and requests another rebind. executeBindings takes and clears the
 * bits under the lock, then writes the three texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import adapter.TextBindingAdapter;
import com.ixvavik.solutions.pdftoimageconverter.R;
import app.model.Item;
import app.model.TextItem;
import appui.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class FileItemBinding extends BaseItemBinding {

  // Index of each view id in the bindings array.
  public static final SparseIntArray VIEW_ID_INDEX;
  static {
    VIEW_ID_INDEX = new SparseIntArray();
    // The root is slot 0 and the three bound text views are slots 1 to 3, so these ids take slots
    // 4 to 6 and mapBindings is asked for 7 slots.
    VIEW_ID_INDEX.put(R.id.ic_file, 4);
    VIEW_ID_INDEX.put(R.id.cbx, 5);
    VIEW_ID_INDEX.put(R.id.divider, 6);
  }

  public final TextView mboundView1;
  public final TextView mboundView2;
  public final TextView mboundView3;
  public long dirtyFlags = -1;

  public FileItemBinding(final View root) {
    this(root, ViewDataBinding.mapBindings(root, 7, VIEW_ID_INDEX));
  }

  private FileItemBinding(final View root, final Object[] mapBindings) {
    // Slot 6 is the divider id mapped in the static block.
    super(root, (View) mapBindings[6]);
    ((LinearLayout) mapBindings[0]).setTag(null);
    this.mboundView1 = (TextView) mapBindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) mapBindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) mapBindings[3];
    this.mboundView3.setTag(null);
    // Tagging the root with this binding lets data binding find the binding from the view later.
    root.setTag(R.id.dataBinding, this);
    // invalidate everything and schedule the first binding pass
    synchronized(this) {
        // Bit 0x2 is the first full pass and setItem adds 0x1; executeBindings does its work when
        // either bit is set (mask 0x3).
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  // Reports whether a binding pass is pending.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  // No observed fields.
  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    return false;
  }

  // Writes the item's values into the bound views.
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    long textItemSize;
    synchronized(this) {
        // The flags are copied and cleared under the lock, so a setItem call made during a pass
        // sets its bit again and gets its own pass instead of being lost.
        dirtyFlags = this.dirtyFlags;
        textItemSize = 0L;
        this.dirtyFlags = 0;
    }
    Item textItem = this.item;
    java.lang.String textItemTitle = null;
    java.lang.String textItemModifiedDate = null;
    java.lang.String textItemSizeString = null;

    if ((dirtyFlags & 0x3L) != 0) {
        if (textItem != null) {
            textItemTitle = textItem.getTitle();
            // The date is formatted in the default locale; for example, a modified value of 0
            // shows as 01-Jan-1970 with an English locale in UTC.
            textItemModifiedDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(Long.valueOf(textItem.modified));
            textItemSize = textItem.size;
        }
        // This runs even when the item is null, so the size view shows the formatted 0 while the
        // title and date are null.
        textItemSizeString = DialogUtils.formatFileSize(textItemSize);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextBindingAdapter.setText(this.mboundView1, textItemTitle);
        TextBindingAdapter.setText(this.mboundView2, textItemModifiedDate);
        TextBindingAdapter.setText(this.mboundView3, textItemSizeString);
    }
  }

  @Override
  public final void setItem(final TextItem item) {
    this.item = item;
    synchronized(this) {
      // Using OR keeps a pending 0x2 first-pass bit set.
      dirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }
}
