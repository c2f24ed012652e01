package platformv34;

import platform.PlatformImplementation;

/**
 * Implementation used from API level 34 on, and off Android: calls the platform method directly.
 */
public class Api34Implementation extends PlatformImplementation {
    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
