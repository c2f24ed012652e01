package app.model;

/** A storage source together with the activity that asks it for access. */
public final class Callbacks {
    public final Object source;
    public final Object activity;

    public Callbacks(Object source, Object activity) {
        this.source = source;
        this.activity = activity;
    }
}
