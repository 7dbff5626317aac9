/*
 * Delivers lifecycle events to a LifecycleRegistry by posting each one to the front of a Handler's
 * queue. Before posting the next event, schedule runs the previous PendingDispatch inline, so
 * events reach the registry in the order they were scheduled.
 */
package androidx.lifecycle;

import android.os.Handler;

public final class DispatchScheduler {

    public final LifecycleRegistry registry;
    public final Handler handler;
    public PendingDispatch pending;

    public DispatchScheduler(LifecycleOwner owner) {
        this.registry = new LifecycleRegistry(owner);
        this.handler = new Handler();
    }

    // Flushes any pending event before queuing the next one at the front of the queue
    public final void schedule(Lifecycle.Event event) {
        if (pending != null)
            pending.run();
        pending = new PendingDispatch(registry, event);
        handler.postAtFrontOfQueue(pending);
    }

    public static final class PendingDispatch implements Runnable {

        public final LifecycleRegistry registry;
        public final Lifecycle.Event event;
        public boolean done = false;

        public PendingDispatch(LifecycleRegistry registry, Lifecycle.Event event) {
            this.registry = registry;
            this.event = event;
        }

        @Override
        public final void run() {
            // The flag stops a second delivery when a dispatch already run inline by schedule is
            // later run by the Handler.
            if (!done) {
                registry.handleLifecycleEvent(event);
                done = true;
            }
        }
    }
}
