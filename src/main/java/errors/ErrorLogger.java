package errors;

import java.util.concurrent.atomic.AtomicReference;

/** Keeps the first error of a background job for the thread that checks it later. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(AtomicReference<RuntimeException> firstError, RuntimeException error) {
        firstError.compareAndSet(null, error);
    }
}
