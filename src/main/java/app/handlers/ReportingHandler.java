package app.handlers;

import app.coroutines.JobContext;
import app.selnolin.ExceptionReporter;

/**
 * An exception reporter that is handed each uncaught exception with the context it came from.
 */
public interface ReportingHandler extends ExceptionReporter {
    void handleException(JobContext context, Throwable exception);
}
