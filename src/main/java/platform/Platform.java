package platform;

import android.os.Build;

/**
 * The API level of the device the app runs on.
 */
public final class Platform {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private Platform() {
    }
}
