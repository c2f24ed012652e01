package app.threads;

import android.os.Handler;
import android.os.HandlerThread;

/** The background thread that model work is confined to, and its handler. */
public final class ThreadRunner {
    private static ThreadRunner instance;

    public final HandlerThread thread;
    public final Handler handler;

    private ThreadRunner() {
        thread = new HandlerThread("MLHandler", 9);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized ThreadRunner get() {
        if (instance == null) {
            instance = new ThreadRunner();
        }
        return instance;
    }
}
