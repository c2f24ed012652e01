/*
 * Forwards a message to logcat at info level.
 */
package app.content;

import android.util.Log;

public final class AppLog {
    private AppLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
