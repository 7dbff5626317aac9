package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixvavik.solutions.pdftoimageconverter.R;

/**
 * Binding for the root layout. Only the root itself is mapped.
 */
public final class RootLayoutBinding extends RootBaseBinding  {

    public long mDirtyFlags = -1;

    public RootLayoutBinding(View root) {
        // There is no id map, so the count 1 covers only slot 0, the root.
        this(root, ViewDataBinding.mapBindings(root, 1, null));
    }

    // The views are mapped once before the base binding is built.
    private RootLayoutBinding(View root, Object[] bindings) {
        super(root);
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
