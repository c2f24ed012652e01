package app.util;

import coroutines.CoroutineContext;

/**
 * Last resort for an exception no context handler took: the current thread's uncaught-exception
 * handler receives it.
 */
public final class ExceptionFallback {
    private ExceptionFallback() {
    }

    public static void handle(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, exception);
        }
    }
}
