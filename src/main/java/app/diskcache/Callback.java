package app.diskcache;

/** The event posted to a sync session's listener when its run ends: whether it succeeded. */
public final class Callback {
    public final boolean success;

    public Callback(boolean success) {
        this.success = success;
    }
}
