package playback;

/** A change the playback engine reports: kind 0 new settings, kind 1 a new state. */
public final class StateEvent {
    public final Object value;
    public final int kind;

    public StateEvent(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
