package app.adconfig;

/** Flags of the ads configuration. */
public final class AppConfig {
    public static final AppConfig settings = new AppConfig();

    public final Flags flags = new Flags();

    public static final class Flags {
        /** Whether ad settings are kept from the cache instead of the stored preferences. */
        public boolean cacheEnabled;
    }
}
