package app.encoding;

import android.util.Log;

/**
 * Log level checks of the ads code.
 */
public final class a7_2 {
    public static final String TAG = "Ads";

    private a7_2() {
    }

    /** Whether messages of level (a Log priority) are logged. */
    public static boolean k(int level) {
        return level >= 5 || Log.isLoggable(TAG, level);
    }
}
