package app.persistence;

import androidx.appcompat.widget.c0_2;

import app.signal.TransportContext;

/** An event read back from the store: its row id, its transport context and the event. */
public final class StoredEvent {
    public final long id;
    public final TransportContext context;
    public final c0_2 event;

    public StoredEvent(long id, TransportContext context, c0_2 event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
