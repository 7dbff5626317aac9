/*
 * Calls the owner's onTimeout on a background thread unless the latch is counted down within
 * timeoutMillis, then sets fired. The owner is held weakly, so if it has already been collected
 * nothing is called and fired stays false.
 */
package app.beacon;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutWatchdog extends Thread {
    public final WeakReference<TimeoutOwner> owner;
    public final long timeoutMillis;
    public final CountDownLatch latch;
    public boolean fired;

    public TimeoutWatchdog(TimeoutOwner owner, long timeout) {
        this.owner = new WeakReference<>(owner);
        this.timeoutMillis = timeout;
        this.latch = new CountDownLatch(1);
        this.fired = false;
        // The thread starts inside the constructor, so the timeout is measured from construction.
        start();
    }

    @Override
    public void run() {
        try {
            if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                TimeoutOwner localOwner = owner.get();
                if (localOwner != null) {
                    localOwner.onTimeout();
                    fired = true;
                }
            }
        } catch (InterruptedException e) {
            // An interrupt while waiting is handled like a timeout.
            TimeoutOwner localOwner = owner.get();
            if (localOwner != null) {
                localOwner.onTimeout();
                fired = true;
            }
        }
    }
}
