package storage.db;

import android.os.Build;

/** Guards the calls of notification-channel APIs (Android 8, API 26). */
public final class DatabaseHelper {
    private DatabaseHelper() {
    }

    public static void prepare() {
        if (Build.VERSION.SDK_INT < 26) {
            throw new IllegalStateException("API 26 required, device has " + Build.VERSION.SDK_INT);
        }
    }
}
