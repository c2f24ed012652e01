// Stand-in for the Smaato SDK (com.smaato.android.sdk): Threads.
package com.smaato.sdk.core.util;

import android.os.Handler;
import android.os.Looper;

public final class Threads {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Threads() {
    }

    /** Runs the action on the main thread: now when already there, else posted. */
    public static void runOnUi(Runnable action) {
        ensureInvokedOnHandlerThread(MAIN, action);
    }

    /** Runs the action on the handler's thread: now when already there, else posted. */
    public static void ensureInvokedOnHandlerThread(Handler handler, Runnable action) {
        if (Looper.myLooper() == handler.getLooper()) {
            action.run();
        } else {
            handler.post(action);
        }
    }
}
