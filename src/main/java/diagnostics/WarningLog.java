package diagnostics;

import android.util.Log;

/** Warnings of the install referrer client, under its tag. */
public final class WarningLog {
    public static final String TAG = "InstallReferrerClient";

    private WarningLog() {
    }

    public static void log(String message) {
        if (Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, message);
        }
    }
}
