package app.beacon;

/**
 * Told by TimeoutWatchdog when its latch was not counted down in time.
 */
public interface TimeoutOwner {
    /**
     * This is the only callback. A countdown that finishes in time calls nothing here.
     */
    void onTimeout();
}
