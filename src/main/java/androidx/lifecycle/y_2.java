/*
 * Fills the map passed in with one set per event id while walking the cursor to its end, then
 * returns null, so the caller reads the results from the map it supplied.
 */
package androidx.lifecycle;

import android.database.Cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.persistence.DatabaseFunction;
import app.persistence.EventMetadata;

/** Reads event_metadata rows (event_id, name, value) into the map of metadata sets by event id. */
public final class y_2 implements DatabaseFunction {
    public final Map map;

    public y_2(HashMap map) {
        this.map = map;
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            // Keys are boxed Long ids, and the first row of an id makes its set; rows (5,a,x) and
            // (5,b,y) thus share one set under 5.
            Set set = (Set) map.get(eventId);
            if (set == null) {
                set = new HashSet();
                map.put(eventId, set);
            }
            set.add(new EventMetadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
