/*
 * Finds the progress screen's seven child views by id and passes all of them to
 * ProcessBaseBinding, so no view is cast only to be dropped. The root LinearLayout in slot 0 has
 * its tag cleared, and the root is tagged with this binding. The dirty flag is set once so the
 * first pass has work, and that pass binds nothing and only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvavik.solutions.pdftoimageconverter.R;

public final class ProcessBinding extends ProcessBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.processImageView, 3);
        sViewsWithIds.put(R.id.pageCount, 4);
        sViewsWithIds.put(R.id.percentage, 5);
        sViewsWithIds.put(R.id.cancel, 6);
        sViewsWithIds.put(R.id.native_ad_container, 7);
    }

    public long mDirtyFlags = -1;

    public ProcessBinding(View root) {
        // 8 counts slot 0 for the root plus the seven ids in the table.
        this(root, ViewDataBinding.mapBindings(root, 8, sViewsWithIds));
    }

    // The views are mapped once and handed to the base binding.
    private ProcessBinding(View root, Object[] bindings) {
        // Slots are passed as 6, 7, 4, 5, 3, 2, 1 to match the base constructor's parameter order.
        // For example, slot 4 (pageCount) becomes pageCountText and slot 5 (percentage) becomes
        // percentText.
        super(root, (Button) bindings[6], (FrameLayout) bindings[7], (TextView) bindings[4],
                (TextView) bindings[5], (ImageView) bindings[3], (ProgressBar) bindings[2],
                (TextView) bindings[1]);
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
