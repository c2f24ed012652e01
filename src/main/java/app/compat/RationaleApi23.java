package app.compat;

import android.app.Activity;

/**
 * Whether the app should explain why it needs a permission before asking for it (API 23 to 30).
 */
public final class RationaleApi23 {
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
