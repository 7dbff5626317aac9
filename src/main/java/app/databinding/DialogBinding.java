package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ixvavik.solutions.pdftoimageconverter.R;

/**
 * Binding for the dialog layout. The root at slot 0 is cast to CardView, so the layout root must
 * be a CardView.
 */
public final class DialogBinding extends DialogBaseBinding  {

    /**
     * The id privacy_policy maps to the field privacyPolicy through slot 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 1);
        sViewsWithIds.put(R.id.txtDesc1, 2);
        sViewsWithIds.put(R.id.temsAndCondition, 3);
        sViewsWithIds.put(R.id.privacy_policy, 4);
        sViewsWithIds.put(R.id.btnCancel, 5);
        sViewsWithIds.put(R.id.btnOk, 6);
    }

    public long mDirtyFlags = -1;

    public DialogBinding(View root) {
        // The count 7 is the root plus six ids.
        this(root, ViewDataBinding.mapBindings(root, 7, sViewsWithIds));
    }

    // The views are mapped once and handed to the base binding.
    private DialogBinding(View root, Object[] bindings) {
        // Buttons come first in the base constructor even though they occupy the highest slots, 5
        // and 6.
        super(root, (Button) bindings[5], (Button) bindings[6], (TextView) bindings[4],
                (TextView) bindings[3]);
        // Views without a field are still cast, which checks the layout's view types.
        TextView txtDesc1 = (TextView) bindings[2];
        TextView txtTitle = (TextView) bindings[1];
        ((CardView) bindings[0]).setTag(null);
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
