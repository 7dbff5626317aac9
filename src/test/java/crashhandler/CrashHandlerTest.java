/*
 * Robolectric tests of CrashHandler.dispatchUncaughtExceptionViaPreHandler. The handler's
 * _preHandler field is pointed by reflection at this class's static getter, and SDK_INT is set for
 * each call. Only API level 26 passes the exception on; levels 25 and 28, and a handler without
 * the injected getter, pass nothing. The static seen records what arrived, and restore resets both
 * it and SDK_INT after each test.
 */
package crashhandler;

import static org.junit.Assert.*;

import android.os.Build;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    private final int sdk = Build.VERSION.SDK_INT;
    static Throwable seen;

    // Plays the platform's static Thread.getUncaughtExceptionPreHandler().
    public static Thread.UncaughtExceptionHandler getUncaughtExceptionPreHandler() {
        // Records the exception only when called on the calling thread; otherwise it clears seen,
        // which would fail the assertSame.
        return (t, e) -> seen = t == Thread.currentThread() ? e : null;
    }

    private void dispatchOn(int level, boolean withPreHandler, Throwable e) throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
        CrashHandler handler = new CrashHandler();
        // Sets _preHandler to a Method object for this getter; with false the field keeps whatever
        // the handler found for itself.
        if (withPreHandler) ReflectionHelpers.setField(handler, "_preHandler", getClass().getMethod("getUncaughtExceptionPreHandler"));
        handler.dispatchUncaughtExceptionViaPreHandler(EmptyCoroutineContext.INSTANCE, e);
    }

    @After
    public void restore() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        seen = null;
    }

    @Test
    public void apiLevel26HandsTheExceptionToThePreHandler() throws Exception {
        Throwable boom = new RuntimeException();
        dispatchOn(26, true, boom);
        assertSame(boom, seen);
    }

    @Test
    public void otherLevelsOrNoPlatformPreHandlerDoNothing() throws Exception {
        dispatchOn(28, true, new RuntimeException());
        dispatchOn(25, true, new RuntimeException());
        dispatchOn(27, false, new RuntimeException());   // this host's Thread has no such getter
        assertNull(seen);
    }
}
