package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Start-up bookkeeping for the ad mediation: the application context, the ad ids registered so
 * far and the mediation key prepared for each id.
 */
public final class MediationInitializer {
    public static final String TAG = "MediationInitializer";
    public static Context appContext;
    public static final Set<String> registeredIds = new HashSet<>();
    public static final Map<String, String> preparedKeys = new HashMap<>();

    private MediationInitializer() {
    }

    /** Keeps the application context for the checks below. */
    public static void attachContext(Context context) {
        Context application = context.getApplicationContext();
        appContext = application != null ? application : context;
    }

    /** True when a package of that name is installed and enabled on the device. */
    public static boolean isPackageEnabled(String packageName) {
        if (appContext == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            ApplicationInfo info = appContext.getPackageManager().getApplicationInfo(packageName, 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Writes an error event with its code and detail to the log. */
    public static void reportEvent(int code, String detail) {
        Log.e(TAG, "event " + code + ": " + detail);
    }

    /** An id is usable when it holds non-blank text. */
    public static boolean isValidId(String id) {
        return id != null && !id.trim().isEmpty();
    }

    public static synchronized void registerId(String id) {
        registeredIds.add(id);
    }

    /** Records the mediation key for id before the SDK starts for activity. */
    public static synchronized void prepare(String key, String id, Activity activity) {
        registeredIds.add(id);
        preparedKeys.put(id, key);
    }
}
