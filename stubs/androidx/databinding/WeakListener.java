// Stand-in for the data-binding runtime's WeakListener (the runtime is not served). Answers: holds
// the observed object mTarget, the reference mObservable that registers on it
// (mObservable.addListener(observable)), and unregister(); it refers to its binding weakly.
package androidx.databinding;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class WeakListener extends WeakReference<ViewDataBinding> {

    /** Registers with / unregisters from the observed object. */
    public interface ObservableReference {
        void addListener(Object target);

        void removeListener(Object target);
    }

    public final ObservableReference mObservable;
    /**
     * Setting it registers nothing, unlike the library's setTarget.
     */
    public Object mTarget;

    public WeakListener(ViewDataBinding binding, ObservableReference reference, ReferenceQueue<ViewDataBinding> queue) {
        super(binding, queue);
        this.mObservable = reference;
    }

    /** Unregisters from the observed object; returns whether there was one. */
    public boolean unregister() {
        boolean removed = false;
        if (mTarget != null) {
            mObservable.removeListener(mTarget);
            removed = true;
        }
        mTarget = null;
        return removed;
    }

    /** The binding, or null (and unregistered) once it is gone. */
    public ViewDataBinding getBinder() {
        ViewDataBinding binding = get();
        if (binding == null) {
            unregister();
        }
        return binding;
    }
}
