/*
 * A coroutine exception-handler element that, on Android 8.0 and 8.1, finds the platform's hidden
 * uncaught-exception pre-handler by reflection and passes it the throwable; other versions do
 * nothing. The lookup runs once and its result is cached in a field.
 */
package crashhandler;

import android.os.Build;

import handlers.ExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class CrashHandler extends AbstractCoroutineContextElement implements ExceptionHandler {
    /**
     * Holds this as a marker for "not looked up yet"; afterwards it holds the getter Method, or
     * null when the lookup failed.
     */
    private volatile Object _preHandler = this;

    public CrashHandler() {
        super(ExceptionHandler.Key.INSTANCE);
    }

    // On Android 8.x, forwards the exception to the platform's uncaught exception pre-handler
    @Override
    public void dispatchUncaughtExceptionViaPreHandler(CoroutineContext context, Throwable throwable)
            throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Method preHandlerGetter;

            if (_preHandler == this) {
                try {
                    Method mtd = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // The getter is used only if it is public and static, since it is invoked with
                    // no receiver.
                    boolean isStatic = Modifier.isPublic(mtd.getModifiers()) && Modifier.isStatic(mtd.getModifiers());

                    if (!isStatic)
                        mtd = null;

                    preHandlerGetter = mtd;
                } catch (Throwable exception) {
                    // Any failure caches null, so later calls skip reflection and forward nothing.
                    preHandlerGetter = null;
                }

                _preHandler = preHandlerGetter;
            } else
                preHandlerGetter = (Method) _preHandler;

            Object preHandler = preHandlerGetter != null ? preHandlerGetter.invoke(null) : null;

            // The pre-handler gets the current thread; the context is not used.
            if (preHandler instanceof Thread.UncaughtExceptionHandler)
                ((Thread.UncaughtExceptionHandler) preHandler)
            .uncaughtException(
                Thread.currentThread(),
                throwable
            );
        }
    }
}
