/*
 * Checks that throw at once: on a null reference, or on a call made off the thread that owns a
 * handler's looper.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Thread checks.
 */
public final class Guard {
    private Guard() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** Throws unless called on the thread of handler's looper. */
    public static void checkHandlerThread(Handler handler) {
        // myLooper is null on a thread with no looper, which never matches, and the message then
        // says "null current looper".
        Looper looper = Looper.myLooper();
        if (looper != handler.getLooper()) {
            String name = looper != null ? looper.getThread().getName() : "null current looper";
            throw new IllegalStateException("Must be called on " + handler.getLooper().getThread().getName() + " thread, but got " + name + ".");
        }
    }
}
