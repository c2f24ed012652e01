package internals;

import coroutines.CoroutineContext;
import handlers.CoroutineExceptionHandler;

/**
 * Exception handler that passes each uncaught exception, with its context, to handleException.
 */
public abstract class HandlerImpl implements CoroutineExceptionHandler {
    public abstract void handleException(CoroutineContext context, Throwable exception);
}
