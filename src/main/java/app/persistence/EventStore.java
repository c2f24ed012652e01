package app.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.signal.TransportContext;
import app.transport.EventLogTag;

/** The database of events waiting to be sent, by transport context. */
public final class EventStore {
    public static final EventLogTag EVENT_LOG_TAG = new EventLogTag("SQLiteEventStore");

    public final Config config;

    public EventStore(Config config) {
        this.config = config;
    }

    /** The row id of the context in transport_contexts, null if it has none. */
    public static Long findContextId(SQLiteDatabase db, TransportContext context) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        String extras = context.extrasAsString();
        String[] args;
        if (extras == null) {
            selection.append(" and extras is null");
            args = new String[]{context.backendName, String.valueOf(context.priority)};
        } else {
            selection.append(" and extras = ?");
            args = new String[]{context.backendName, String.valueOf(context.priority), extras};
        }
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, selection.toString(), args, null, null, null);
        return (Long) withCursor(cursor, obj -> {
            Cursor c = (Cursor) obj;
            return c.moveToNext() ? Long.valueOf(c.getLong(0)) : null;
        });
    }

    /** Runs the function on the cursor and closes it. */
    public static Object withCursor(Cursor cursor, DatabaseFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Limits of the store. */
    public static final class Config {
        /** The most events one query reads. */
        public final int queryLimit;

        public Config(int queryLimit) {
            this.queryLimit = queryLimit;
        }
    }
}
