/*
 * Asks the activity directly; true means an explanation should be shown before requesting the
 * permission.
 */
package app.compat;

import android.app.Activity;

/**
 * Permission rationale check from API 32 on.
 */
public final class RationaleApi32 {
    private RationaleApi32() {
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
