/*
 * Finds a list layout's six child views by id, among them ad frames, a progress bar and a
 * RecyclerView, and passes all of them to ActivityGeneratedImageBinding, the class it extends. The
 * root LinearLayout in slot 0 has its tag cleared, and the root view is tagged with this binding.
 * The dirty flag is set once so the first pass has work, which only clears it. onFieldChange
 * reports no change for any field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavik.solutions.pdftoimageconverter.R;

public final class ShimmerListBinding extends ActivityGeneratedImageBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.FrmAdsView, 1);
        sViewsWithIds.put(R.id.shimmer, 2);
        sViewsWithIds.put(R.id.adView, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.defaultView, 6);
    }

    public long mDirtyFlags = -1;

    public ShimmerListBinding(View root) {
        // 7 counts slot 0 for the root plus the six ids in the table.
        this(root, ViewDataBinding.mapBindings(root, 7, sViewsWithIds));
    }

    // The views are mapped once and handed to the base binding.
    private ShimmerListBinding(View root, Object[] bindings) {
        // Slots are passed as 1, 3, 6, 4, 5, 2 to follow the superclass constructor's parameter
        // order rather than the table order.
        super(root, (FrameLayout) bindings[1], (FrameLayout) bindings[3], (LinearLayout) bindings[6],
                (ProgressBar) bindings[4], (RecyclerView) bindings[5], (FrameLayout) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // A bit is marked dirty before requestRebind(), so the first pass still sees a
                // pending change.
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

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
