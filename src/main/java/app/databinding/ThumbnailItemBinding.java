package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.WeakListener;

import adapter.TextBindingAdapter;
import com.ixvavik.solutions.pdftoimageconverter.R;
import app.model.Folder;
import app.model.PagedItem;
import appui.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Binds a folder row: name, first page's date, size text and page count go into four text views;
 * the thumbnail, divider and shadow views are passed to the base binding.
 */
public final class ThumbnailItemBinding extends ImageBaseBinding {

  // Index of each view id in the bindings array.
  public static final SparseIntArray VIEW_ID_INDEX;
  static {
    // Indices 5 to 7 follow the four text views at 1 to 4, so the array passed in has 8 slots.
    VIEW_ID_INDEX = new SparseIntArray();
    VIEW_ID_INDEX.put(R.id.mIvThumbnail, 5);
    VIEW_ID_INDEX.put(R.id.divider, 6);
    VIEW_ID_INDEX.put(R.id.shadow, 7);
  }

  public final FrameLayout mboundView0;
  public final TextView mboundView1;
  public final TextView mboundView2;
  public final TextView mboundView3;
  public final TextView mboundView4;
  public long dirtyFlags = -1;

  public ThumbnailItemBinding(final View root) {
    this(root, ViewDataBinding.mapBindings(root, 8, VIEW_ID_INDEX));
  }

  private ThumbnailItemBinding(final View root, final Object[] mapBindings) {
    // The base takes the divider (slot 6), thumbnail (slot 5) and shadow (slot 7), so those ids
    // must keep these indices.
    super(root, (View) mapBindings[6], (ImageView) mapBindings[5], (View) mapBindings[7]);
    this.mboundView0 = (FrameLayout) mapBindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) mapBindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) mapBindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) mapBindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) mapBindings[4];
    this.mboundView4.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // invalidate everything and schedule the first binding pass
    synchronized(this) {
        // Bit 0x2 is the first full pass; 0x1 a model change. executeBindings() runs
        // when either bit is set (mask 0x3).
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

  @Override
  public final void applyShapeModel(Folder shapeModel) {
    // Slot 0 holds the listener for the observed model; if the same folder is set again, the
    // listener is kept as it is.
    WeakListener listener = this.mLocalFieldObservers[0];
    register: {
      if (listener != null) {
        if (listener.mTarget == shapeModel) {
          break register;
        }
        // Detaches from the previous folder before attaching to the new one, so changes to the old
        // model stop marking this row dirty.
        listener.unregister();
      }
      WeakListener[] listeners = this.mLocalFieldObservers;
      WeakListener fieldListener = listeners[0];
      if (fieldListener == null) {
        fieldListener = ViewDataBinding.CREATE_PROPERTY_LISTENER.create(this, ViewDataBinding.sReferenceQueue);
        listeners[0] = fieldListener;
      }
      fieldListener.unregister();
      fieldListener.mTarget = shapeModel;
      fieldListener.mObservable.addListener(shapeModel);
    }
    // The field is written before the dirty bit is set, so a pass started by requestRebind() reads
    // the new folder.
    this.shapeModel = shapeModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  // Called when an observed field of the model changes.
  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
        case 0 :
            return onChangeShapeModel((Folder) object, fieldId);
    }
    return false;
  }
  /**
   * Only a fieldId of 0 marks the row dirty; changes reported with any other id return false and
   * leave the views as they are.
   */
  private boolean onChangeShapeModel(Folder ShapeModel, int fieldId) {
    // field id 0 stands for a change of every property
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  // Writes the model's values into the bound views.
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    long shapeModelSize;
    synchronized(this) {
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets a bit again and schedules another pass.
        dirtyFlags = this.dirtyFlags;
        shapeModelSize = 0L;
        this.dirtyFlags = 0;
    }
    Folder shapeModel = this.shapeModel;
    ArrayList shapeModelFileList = null;
    java.lang.String shapeModelName = null;
    java.lang.String shapeModelDateModified;
    java.lang.String shapeModelFileListSize;
    java.lang.String shapeModelSizeString;

    if ((dirtyFlags & 0x3L) != 0) {
        if (shapeModel != null) {
            // A null or empty page list gives an empty date string instead of reading index 0;
            // e.g. a folder with no pages shows "" for its date.
            if (shapeModel.pages != null && shapeModel.pages.size() > 0) {
                long modified = ((PagedItem) shapeModel.pages.get(0)).modified;
                shapeModelDateModified = new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.getDefault()).format(Long.valueOf(modified));
            } else {
                shapeModelDateModified = "";
            }
            shapeModelFileList = shapeModel.pages;
            shapeModelName = shapeModel.name;
            // The size text comes from the folder's totalSize field, not from the pages; a null
            // folder leaves it at 0, which is formatted too.
            shapeModelSize = shapeModel.totalSize;
        } else {
            shapeModelDateModified = null;
            shapeModelName = null;
        }
        int shapeModelFileListSizeInt = shapeModelFileList != null ? shapeModelFileList.size() : 0;
        shapeModelSizeString = DialogUtils.formatFileSize(shapeModelSize);
        // The count is shown as plain digits, e.g. 3 pages gives "3"; a null folder or null list
        // gives "0".
        shapeModelFileListSize = "" + shapeModelFileListSizeInt;
    } else {
        shapeModelSizeString = null;
        shapeModelDateModified = null;
        shapeModelFileListSize = null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextBindingAdapter.setText(this.mboundView1, shapeModelName);
        TextBindingAdapter.setText(this.mboundView2, shapeModelDateModified);
        TextBindingAdapter.setText(this.mboundView3, shapeModelSizeString);
        TextBindingAdapter.setText(this.mboundView4, shapeModelFileListSize);
    }
  }

}
