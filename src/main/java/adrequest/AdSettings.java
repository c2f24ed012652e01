package adrequest;

/**
 * Process-wide ad settings; requestConfiguration is the global request configuration that every
 * request is merged with.
 */
public final class AdSettings {
    private static AdSettings instance;

    public Object requestConfiguration;

    public static synchronized AdSettings getInstance() {
        if (instance == null) {
            instance = new AdSettings();
        }
        return instance;
    }
}
