/*
 * A coroutine context element that is given uncaught exceptions, found in a context through the
 * single Key.INSTANCE.
 */
package handlers;

import java.lang.reflect.InvocationTargetException;

import kotlin.coroutines.CoroutineContext;

/**
 * A context element that is handed the exceptions nobody caught.
 */
public interface ExceptionHandler extends CoroutineContext.Element {

    /**
     * Callers must handle the reflective exceptions this may throw.
     */
    void dispatchUncaughtExceptionViaPreHandler(CoroutineContext context, Throwable throwable)
            throws IllegalAccessException, InvocationTargetException;

    final class Key implements CoroutineContext.Key<ExceptionHandler> {
        public static final Key INSTANCE = new Key();

        private Key() {
        }
    }
}
