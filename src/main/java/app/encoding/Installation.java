package app.encoding;

/**
 * One installation registered with the installations service.
 */
public final class Installation {
    public final String id;

    public Installation(String id) {
        this.id = id;
    }
}
