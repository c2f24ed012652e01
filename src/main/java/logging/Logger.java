package logging;

import android.util.Log;

/** Debug messages of the looper provider, under its tag. */
public final class Logger {
    public static final String TAG = "LooperProvider";

    private Logger() {
    }

    public static void debug(String message) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, message);
        }
    }
}
