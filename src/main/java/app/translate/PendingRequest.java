/*
 * Turns each row of a database cursor into a stored event tied to one transport context, and
 * appends it to a list supplied by the caller. The cursor comes in as the argument of apply. The
 * loop relies on moveToNext starting before the first row, so a fresh cursor is read in full and
 * an empty one adds nothing. apply returns null, so all of its result lies in the list it fills.
 */
package app.translate;

import android.database.Cursor;

import androidx.appcompat.widget.c0_2;

import java.util.List;

import app.persistence.DatabaseFunction;
import app.persistence.EventStore;
import app.persistence.StoredEvent;
import app.signal.TransportContext;

/**
 * Reads the rows of the events query (_id, transport_name, timestamp_ms, uptime_ms,
 * payload_encoding, payload, code, inline) into stored events of the context, added to the list.
 */
public final class PendingRequest implements DatabaseFunction {
    public final EventStore store;
    public final List list;
    public final TransportContext context;
    public final int kind;
    public final int flags;

    public PendingRequest(EventStore store, List list, TransportContext context, int kind, int flags) {
        this.store = store;
        this.list = list;
        this.context = context;
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            c0_2 event = new c0_2();
            event.a = cursor.getString(1);
            event.b = cursor.getLong(2);
            event.c = cursor.getLong(3);
            // The encoding and code columns are checked with isNull first, so that a missing value
            // stays null in the event.
            event.n = cursor.isNull(4) ? null : cursor.getString(4);
            event.d = cursor.getBlob(5);
            event.o = cursor.isNull(6) ? null : Integer.valueOf(cursor.getInt(6));
            list.add(new StoredEvent(id, context, event));
        }
        return null;
    }
}
