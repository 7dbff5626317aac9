package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvavik.solutions.pdftoimageconverter.R;

/**
 * Binding for the convert layout, which has two text views.
 */
public final class ConvertBinding extends TwoTextBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewFile, 1);
        sViewsWithIds.put(R.id.convertToImage, 2);
    }

    public long mDirtyFlags = -1;

    public ConvertBinding(View root) {
        // The count 3 is the root plus two ids.
        this(root, ViewDataBinding.mapBindings(root, 3, sViewsWithIds));
    }

    // The views are mapped once and handed to the base binding.
    private ConvertBinding(View root, Object[] bindings) {
        // convertToImage (slot 2) is passed before viewFile (slot 1) to match the base parameter
        // order.
        super(root, (TextView) bindings[2], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // A bit is marked dirty before requestRebind(), so the first pass sees a pending
                // change.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Nothing is bound; pending changes are only cleared.
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Reports whether any dirty bit is still set.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always false, because nothing is observed.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
