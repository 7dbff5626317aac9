package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixvavik.solutions.pdftoimageconverter.R;

/**
 * Binding for the web view layout. The WebView is at slot 1 and the root at slot 0.
 */
public final class WebViewBinding extends WebViewBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webp, 1);
    }

    public long mDirtyFlags = -1;

    public WebViewBinding(View root) {
        // The count 2 is the root plus the WebView.
        this(root, ViewDataBinding.mapBindings(root, 2, sViewsWithIds));
    }

    // The views are mapped once and handed to the base binding.
    private WebViewBinding(View root, Object[] bindings) {
        super(root, (WebView) bindings[1]);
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
