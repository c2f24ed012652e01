package app.tasks;

import android.util.Log;

import app.thumbnail.ThumbnailLoader;

/**
 * Uncaught-exception handler of the thumbnail loader thread (kind 0): the failure is logged and the
 * loader dropped, so the next request starts a new one.
 */
public final class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final int kind;

    public ExceptionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Log.e(thread.getName(), "Uncaught exception", error);
        synchronized (ThumbnailLoader.class) {
            if (ThumbnailLoader.instance == thread) {
                ThumbnailLoader.instance = null;
            }
        }
    }
}
