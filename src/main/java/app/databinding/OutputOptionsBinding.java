/*
 * Finds the output-options layout's views by id, passes six of them to OutputOptionsBaseBinding
 * and registers itself as the root's binding. The id table places eleven views in slots 1 to 11 of
 * the array from mapBindings, with the root RelativeLayout in slot 0. The row layouts and the
 * privacy-policy views are cast but not kept. As in the other bindings, the dirty flag is set once
 * so a first pass has work, and that pass only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvavik.solutions.pdftoimageconverter.R;

public final class OutputOptionsBinding extends OutputOptionsBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.FrmAdsView, 1);
        sViewsWithIds.put(R.id.shimmer, 2);
        sViewsWithIds.put(R.id.adView, 3);
        sViewsWithIds.put(R.id.outPutFormatView, 4);
        sViewsWithIds.put(R.id.outPutFormat, 5);
        sViewsWithIds.put(R.id.imageQualityView, 6);
        sViewsWithIds.put(R.id.imageQuality, 7);
        sViewsWithIds.put(R.id.imageScalingView, 8);
        sViewsWithIds.put(R.id.imageScaling, 9);
        sViewsWithIds.put(R.id.privacyPolicyView, 10);
        sViewsWithIds.put(R.id.privacyPolicy, 11);
    }

    public long mDirtyFlags = -1;

    public OutputOptionsBinding(View root) {
        // The count of 12 covers slot 0 plus the eleven table entries. A new id needs both a table
        // slot and a larger count.
        this(root, ViewDataBinding.mapBindings(root, 12, sViewsWithIds));
    }

    // The views are mapped once and handed to the base binding.
    private OutputOptionsBinding(View root, Object[] bindings) {
        // Slots are passed out of numeric order (1, 3, 7, 9, 5, 2), so each position must match
        // the base constructor's parameters, not the table.
        super(root, (FrameLayout) bindings[1], (FrameLayout) bindings[3], (TextView) bindings[7],
                (TextView) bindings[9], (TextView) bindings[5], (FrameLayout) bindings[2]);
        // Views without a field are still cast, which checks the layout's view types.
        LinearLayout imageQualityView = (LinearLayout) bindings[6];
        LinearLayout imageScalingView = (LinearLayout) bindings[8];
        LinearLayout outPutFormatView = (LinearLayout) bindings[4];
        // privacyPolicy stays a local here and is not kept in a field, unlike the three option
        // texts.
        TextView privacyPolicy = (TextView) bindings[11];
        LinearLayout privacyPolicyView = (LinearLayout) bindings[10];
        ((RelativeLayout) bindings[0]).setTag(null);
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
