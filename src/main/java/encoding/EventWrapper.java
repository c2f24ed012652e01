package encoding;

/** A usage event ready to be logged, made from its fields. */
public final class EventWrapper {
    public final EventBuffer buffer;

    public EventWrapper(EventBuffer buffer) {
        this.buffer = buffer;
    }
}
