package u;

import java.lang.reflect.Method;

/**
 * Recreating an activity: ActivityThread's performStopActivity, found by reflection once. d takes
 * (token, saveState, reason), e takes (token, saveState); either is null when the platform does
 * not have it.
 */
public final class l_2 {
    public static final Class<?> activityThreadClass = findActivityThread();
    public static final Method d = findMethod(activityThreadClass, android.os.IBinder.class, boolean.class, String.class);
    public static final Method e = findMethod(activityThreadClass, android.os.IBinder.class, boolean.class);

    private l_2() {
    }

    private static Class<?> findActivityThread() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findMethod(Class<?> owner, Class<?>... parameterTypes) {
        if (owner == null) {
            return null;
        }
        try {
            Method method = owner.getDeclaredMethod("performStopActivity", parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
