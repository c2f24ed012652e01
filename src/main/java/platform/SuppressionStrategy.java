package platform;

import app.compat.PlatformFactory;

/**
 * The platform implementation chosen once, when this class loads.
 */
public final class SuppressionStrategy {
    public static final PlatformImplementation instance = new PlatformFactory().createImplementation();

    private SuppressionStrategy() {
    }
}
