package app.task3;

/** Added as suppressed to an uncaught exception to show the coroutine context it came from. */
public final class DiagnosticContextException extends RuntimeException {
    public final transient Object context;

    public DiagnosticContextException(Object context) {
        this.context = context;
    }

    @Override
    public String getLocalizedMessage() {
        return String.valueOf(context);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
