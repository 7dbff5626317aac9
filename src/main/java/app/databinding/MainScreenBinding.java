/*
 * Finds the main screen's views by id, passes seven of them to MainScreenBaseBinding and registers
 * itself as the root's binding. The sViewsWithIds table maps each view id to a slot in the array
 * filled by mapBindings, and slot 0 holds the root RelativeLayout. The dirty flag starts set, so a
 * later pass runs executeBindings, which binds nothing and only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvavik.solutions.pdftoimageconverter.R;

public final class MainScreenBinding extends MainScreenBaseBinding  {

    /**
     * Slots 1 to 11 must stay below the count passed to mapBindings, so a new id needs both a new
     * slot and a larger count.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.FrmAdsView, 1);
        sViewsWithIds.put(R.id.shimmer, 2);
        sViewsWithIds.put(R.id.adView, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.defaultView, 6);
        sViewsWithIds.put(R.id.lottieAnimationView, 7);
        sViewsWithIds.put(R.id.bottomView, 8);
        sViewsWithIds.put(R.id.sort, 9);
        sViewsWithIds.put(R.id.setting2, 10);
        sViewsWithIds.put(R.id.pickFile, 11);
    }

    public long mDirtyFlags = -1;

    public MainScreenBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 12, sViewsWithIds));
    }

    // The views are mapped once and handed to the base binding.
    private MainScreenBinding(View root, Object[] bindings) {
        // The slot-to-argument order must match the table: slot 1 (FrmAdsView) goes to frmAdsView
        // and slot 11 (pickFile) to pickFile.
        super(root, (FrameLayout) bindings[1], (FrameLayout) bindings[3], (LinearLayout) bindings[6],
                (FrameLayout) bindings[11], (ProgressBar) bindings[4], (RecyclerView) bindings[5],
                (FrameLayout) bindings[2]);
        // Views without a field are still cast, which checks the layout's view types.
        RelativeLayout bottomView = (RelativeLayout) bindings[8];
        LottieAnimationView lottieAnimationView = (LottieAnimationView) bindings[7];
        ImageView setting2 = (ImageView) bindings[10];
        ImageView sort = (ImageView) bindings[9];
        ((RelativeLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets the binding be retrieved from the view later.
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
        // Returning false reports no change for any observed field, so nothing here asks for a
        // rebind.
        return false;
    }
}
