/*
 * Checks that DispatchScheduler delivers lifecycle events to its registry through the main looper,
 * in the order scheduled, and that scheduling a new event first delivers one still waiting.
 */
package androidx.lifecycle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchSchedulerTest {
    private DispatchScheduler scheduler;
    /**
     * Reads scheduler.registry at call time, so the owner can exist before the scheduler that uses
     * it is built.
     */
    private final LifecycleOwner owner = () -> scheduler.registry;

    @Test
    public void eventsReachTheRegistryInOrderFlushingThePendingOne() {
        scheduler = new DispatchScheduler(owner);
        List<Lifecycle.Event> seen = new ArrayList<>();
        scheduler.registry.addObserver((LifecycleEventObserver) (source, event) -> seen.add(event));

        scheduler.schedule(Lifecycle.Event.ON_CREATE);
        assertTrue(seen.isEmpty());                                   // waits on the looper
        scheduler.schedule(Lifecycle.Event.ON_START);
        assertEquals(Arrays.asList(Lifecycle.Event.ON_CREATE), seen); // flushed before queueing
        // Runs the queued ON_START; the registry then moves from CREATED to STARTED.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START), seen);
        assertEquals(Lifecycle.State.STARTED, scheduler.registry.getCurrentState());
    }
}
