package app.sdk;

import android.os.Build;

/** Checks of the running platform's API level. */
public final class SdkLevel {
    private SdkLevel() {
    }

    /** Android 13 (API 33) or later. */
    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
