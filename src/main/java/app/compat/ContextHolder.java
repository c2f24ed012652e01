package app.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Process;

/**
 * Context helpers that work the same on every supported API level.
 */
public final class ContextHolder {
    /** Shared lock object. */
    public static final Object instance = new Object();

    private ContextHolder() {
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** Same result as checkSelfPermission. */
    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    /** The color state list of resource id under the context's theme. */
    public static ColorStateList getColorStateList(Context context, int id) {
        return context.getResources().getColorStateList(id, context.getTheme());
    }
}
