package threads;

import java.util.concurrent.ThreadFactory;

import app.transfer.CrashReporter;

/**
 * Makes the download workers: a thread whose uncaught failure is reported (CrashReporter) and
 * turned into an error message to the handler.
 */
public final class WorkerThreadFactory implements ThreadFactory {
    // The TransferHandler that hears of a failed worker.
    public final Object handler;

    public WorkerThreadFactory(Object handler) {
        this.handler = handler;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setUncaughtExceptionHandler(new CrashReporter(this, runnable));
        return thread;
    }
}
