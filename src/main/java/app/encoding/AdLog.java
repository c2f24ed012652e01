/*
 * Writes error-level entries to the Android log under one shared tag, with or without a throwable.
 */
package app.encoding;

import android.util.Log;

/**
 * Error log of the ad SDK.
 */
public final class AdLog {
    public static final String TAG = "Ads";

    private AdLog() {
    }

    public static void log(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    /**
     * Logs a fixed message with no throwable attached.
     */
    public static void logFailure() {
        Log.e(TAG, "Failed to load ad settings");
    }
}
