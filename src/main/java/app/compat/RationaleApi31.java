package app.compat;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

/**
 * Permission rationale check on API 31, where the package manager's answer is reached by
 * reflection; the activity answers when that fails.
 */
public final class RationaleApi31 {
    private RationaleApi31() {
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        try {
            PackageManager packageManager = activity.getApplication().getPackageManager();
            Method method = PackageManager.class.getMethod("shouldShowRequestPermissionRationale", String.class);
            return (boolean) method.invoke(packageManager, permission);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
    }
}
