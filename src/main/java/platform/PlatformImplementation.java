package platform;

import java.lang.reflect.Method;

/**
 * Platform-dependent operations. This base form reaches Throwable.addSuppressed by reflection, so
 * it also runs where that method is absent (the call is then skipped).
 */
public class PlatformImplementation {
    public void addSuppressed(Throwable cause, Throwable exception) {
        Method method;
        try {
            method = Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return;
        }
        try {
            method.invoke(cause, exception);
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
