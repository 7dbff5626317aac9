package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvavik.solutions.pdftoimageconverter.R;

/**
 * Binding for the page count layout. It has two mapped views, but the base class gives them no
 * fields.
 */
public final class PageCountBinding extends PageCountBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.pageCount, 2);
    }

    public long mDirtyFlags = -1;

    public PageCountBinding(View root) {
        // The count 3 is the root plus the progress bar and the page count view.
        this(root, ViewDataBinding.mapBindings(root, 3, sViewsWithIds));
    }

    // The views are mapped once before the base binding is built.
    private PageCountBinding(View root, Object[] bindings) {
        super(root);
        // Views without a field are still cast, which checks the layout's view types.
        TextView pageCount = (TextView) bindings[2];
        ProgressBar progressBar = (ProgressBar) bindings[1];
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
