// Stand-in for the data-binding runtime's WeakListener (shortened name j_2; the runtime is not
// served). Answers: holds the observed object `c`, the reference `a` that registers on it
// (`a.b(observable)`), and `a()` to unregister; it refers to its binding weakly.
package androidx.databinding;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class j_2 extends WeakReference<ViewDataBinding> {

    /** Registers with / unregisters from the observed object. */
    public interface ObservableReference {
        void b(Object target);

        void removeListener(Object target);
    }

    public final ObservableReference a;
    public Object c;

    public j_2(ViewDataBinding binding, ObservableReference reference, ReferenceQueue<ViewDataBinding> queue) {
        super(binding, queue);
        this.a = reference;
    }

    /** Unregisters from the observed object; returns whether there was one. */
    public boolean a() {
        boolean removed = false;
        if (c != null) {
            a.removeListener(c);
            removed = true;
        }
        c = null;
        return removed;
    }

    /** The binding, or null (and unregistered) once it is gone. */
    public ViewDataBinding getBinder() {
        ViewDataBinding binding = get();
        if (binding == null) {
            a();
        }
        return binding;
    }
}
