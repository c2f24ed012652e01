package app.models;

/** Conditions under which a model may be downloaded. */
public final class LoadOptions {
    public final boolean requireWifi;

    public LoadOptions(boolean requireWifi) {
        this.requireWifi = requireWifi;
    }
}
