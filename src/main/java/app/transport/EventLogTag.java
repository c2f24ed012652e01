package app.transport;

/** Tag under which the event store logs. */
public final class EventLogTag {
    public final String tag;

    public EventLogTag(String tag) {
        this.tag = tag;
    }
}
