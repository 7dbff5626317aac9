// Stand-in for androidx.databinding.ViewDataBinding (the data-binding runtime is not served).
// Answers: mapBindings() maps a layout's views into slots (root and "binding_N" tags, ids through
// the given map), requestRebind() schedules a binding pass on the main thread,
// executePendingBindings() runs it at once when hasPendingBindings() says one is pending,
// executeBindings() is the pass itself, onFieldChange() is told when an observed object changes.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

public abstract class ViewDataBinding extends BaseObservable {

    /** Makes a WeakListener that observes an androidx.databinding.Observable for a binding. */
    public interface CreateWeakListener {
        WeakListener create(ViewDataBinding binding, ReferenceQueue<ViewDataBinding> queue);
    }

    /** The property listener maker (CREATE_PROPERTY_LISTENER). */
    public static final CreateWeakListener CREATE_PROPERTY_LISTENER = new CreateWeakListener() {
        @Override
        public WeakListener create(ViewDataBinding binding, ReferenceQueue<ViewDataBinding> queue) {
            return new WeakPropertyListener(binding, queue).listener;
        }
    };

    /** Where the listeners of bindings that are gone end up. */
    public static final ReferenceQueue<ViewDataBinding> sReferenceQueue = new ReferenceQueue<>();

    /** One observer slot per observed local field. */
    public final WeakListener[] mLocalFieldObservers;
    /** The root view of the layout. */
    public final View mRoot;

    private boolean pendingRebind;
    private boolean executing;

    private final Runnable rebind = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            // Runs even when the root is detached from its window; the library waits until it is
            // attached again.
            processReferenceQueue();
            executePendingBindings();
        }
    };

    /**
     * bindingComponent is ignored here; the library keeps it for the binding adapters.
     */
    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        this.mLocalFieldObservers = new WeakListener[localFieldCount];
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /** Writes the model into the views. */
    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** True when the change needs a new pass. */
    public abstract boolean onFieldChange(int localFieldId, int fieldId, Object object);

    /** Schedules one pass on the main thread. */
    public void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // Posts to the main looper with no lifecycle owner check; the library uses a Choreographer
        // frame callback and skips while its owner is not started.
        new Handler(Looper.getMainLooper()).post(rebind);
    }

    /** Runs the pass now if one is pending. */
    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    void handleFieldChange(WeakListener listener, Object sender, int fieldId) {
        for (int i = 0; i < mLocalFieldObservers.length; i++) {
            if (mLocalFieldObservers[i] == listener) {
                if (onFieldChange(i, fieldId, sender)) {
                    requestRebind();
                }
                return;
            }
        }
    }

    private static void processReferenceQueue() {
        Reference<? extends ViewDataBinding> ref;
        while ((ref = sReferenceQueue.poll()) != null) {
            if (ref instanceof WeakListener) {
                ((WeakListener) ref).unregister();
            }
        }
    }

    /**
     * Returns count slots holding the layout's root (tagged "layout/..._N"), the views
     * tagged "binding_N", and the views whose id the map gives a slot. Views that already belong to
     * a binding are left out.
     */
    public static Object[] mapBindings(View root, int count, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[count];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (DataBindingUtil.getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            index = parseIndex(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith("binding_")) {
            index = parseIndex(tag, "binding_".length());
        }
        if (index < 0 && view.getId() > 0 && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static int parseIndex(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Observes a BaseObservable for one binding slot. */
    private static final class WeakPropertyListener extends Observable.OnPropertyChangedCallback
            implements WeakListener.ObservableReference {
        final WeakListener listener;

        WeakPropertyListener(ViewDataBinding binding, ReferenceQueue<ViewDataBinding> queue) {
            listener = new WeakListener(binding, this, queue);
        }

        @Override
        public void addListener(Object target) {
            ((Observable) target).addOnPropertyChangedCallback(this);
        }

        @Override
        public void removeListener(Object target) {
            ((Observable) target).removeOnPropertyChangedCallback(this);
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding binding = listener.getBinder();
            if (binding == null || listener.mTarget != sender) {
                return;
            }
            binding.handleFieldChange(listener, sender, propertyId);
        }
    }
}
