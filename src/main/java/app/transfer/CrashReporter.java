/*
 * Handles an uncaught exception from a worker thread. It first logs the stack trace through
 * StatsReporter, then posts message 409 to the main handler of the TransferHandler held by the
 * WorkerThreadFactory, and finally finishes the task when it is a DownloadTask. Both fields are
 * set once in the constructor and read on every crash.
 */
package app.transfer;

import app.content.AppUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.stats.StatsReporter;

import app.download2.DownloadTask;

import util.nativestrings.NativeStrings;

import threads.WorkerThreadFactory;

// Reports an uncaught exception, notifies the transfer handler and finishes the running task.
public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public final WorkerThreadFactory target;
    public final Runnable fallback;

    @Override
    public final void uncaughtException(final Thread thread, final Throwable ex) {
        WorkerThreadFactory context = this.target;
        try {
            StringWriter stringWriter = new StringWriter();
            // The trace is printed into a StringWriter so that it can be appended to the logged
            // text as one string.
            ex.printStackTrace(new PrintWriter(stringWriter));
            String stackTrace = stringWriter.toString();
            new StatsReporter().log(264, NativeStrings.getInstance().decodeInts(new int[]{1395138615, 443029001, 373295953}) + stackTrace);
        } catch (Exception e) {
            AppUtils.logDebugTrace(e);
        }
        ((TransferHandler) context.handler).mainHandler.obtainMessage(409).sendToTarget();
        Runnable task = this.fallback;
        // finish(true) runs only for a DownloadTask; any other Runnable is left untouched.
        if (task instanceof DownloadTask) {
            ((DownloadTask) task).finish(true);
        }
    }

    public CrashReporter(WorkerThreadFactory context, Runnable runnable) {
        this.target = context;
        this.fallback = runnable;
    }
}
