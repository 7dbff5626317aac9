// Stand-in for androidx.databinding.ViewDataBinding, under the shortened member names the app's
// binding classes use (the data-binding runtime is not served). Answers: r() maps a layout's views
// into slots (root and "binding_N" tags, ids through the given map), t() schedules a binding pass
// on the main thread, o() runs it at once when p() says one is pending, n() is the pass itself,
// s() is told when an observed object changes, j holds the observers, k is the root view.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

public abstract class ViewDataBinding extends BaseObservable {

    /** Makes a j_2 that observes an androidx.databinding.Observable for a binding. */
    public interface CreateWeakListener {
        j_2 a(ViewDataBinding binding, ReferenceQueue<ViewDataBinding> queue);
    }

    /** The property listener maker (CREATE_PROPERTY_LISTENER). */
    public static final CreateWeakListener r = new CreateWeakListener() {
        @Override
        public j_2 a(ViewDataBinding binding, ReferenceQueue<ViewDataBinding> queue) {
            return new WeakPropertyListener(binding, queue).listener;
        }
    };

    /** Where the listeners of bindings that are gone end up. */
    public static final ReferenceQueue<ViewDataBinding> s = new ReferenceQueue<>();

    /** One observer slot per observed local field. */
    public final j_2[] j;
    /** The root view of the layout. */
    public final View k;

    private boolean pendingRebind;
    private boolean executing;

    private final Runnable rebind = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            processReferenceQueue();
            o();
        }
    };

    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        this.j = new j_2[localFieldCount];
        this.k = root;
    }

    public View getRoot() {
        return k;
    }

    /** executeBindings: writes the model into the views. */
    public abstract void n();

    /** hasPendingBindings. */
    public abstract boolean p();

    /** onFieldChange: true when the change needs a new pass. */
    public abstract boolean s(int localFieldId, int fieldId, Object object);

    /** requestRebind: schedules one pass on the main thread. */
    public void t() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        new Handler(Looper.getMainLooper()).post(rebind);
    }

    /** executePendingBindings: runs the pass now if one is pending. */
    public void o() {
        if (executing) {
            t();
            return;
        }
        if (!p()) {
            return;
        }
        executing = true;
        try {
            n();
        } finally {
            executing = false;
        }
    }

    /** notifyChange (a bound variable was set). */
    public void d() {
        notifyChange();
    }

    void handleFieldChange(j_2 listener, Object sender, int fieldId) {
        for (int i = 0; i < j.length; i++) {
            if (j[i] == listener) {
                if (s(i, fieldId, sender)) {
                    t();
                }
                return;
            }
        }
    }

    private static void processReferenceQueue() {
        Reference<? extends ViewDataBinding> ref;
        while ((ref = s.poll()) != null) {
            if (ref instanceof j_2) {
                ((j_2) ref).a();
            }
        }
    }

    /**
     * mapBindings: returns count slots holding the layout's root (tagged "layout/..._N"), the views
     * tagged "binding_N", and the views whose id the map gives a slot. Views that already belong to
     * a binding are left out.
     */
    public static Object[] r(View root, int count, SparseIntArray viewsWithIds) {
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
            implements j_2.ObservableReference {
        final j_2 listener;

        WeakPropertyListener(ViewDataBinding binding, ReferenceQueue<ViewDataBinding> queue) {
            listener = new j_2(binding, this, queue);
        }

        @Override
        public void b(Object target) {
            ((Observable) target).addOnPropertyChangedCallback(this);
        }

        @Override
        public void removeListener(Object target) {
            ((Observable) target).removeOnPropertyChangedCallback(this);
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding binding = listener.getBinder();
            if (binding == null || listener.c != sender) {
                return;
            }
            binding.handleFieldChange(listener, sender, propertyId);
        }
    }
}
