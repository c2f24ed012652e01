package data;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

public final class CursorQueries {
    private CursorQueries() {
    }

    /** Queries every row of the uri for the given columns; null when the query fails. */
    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection) {
        try {
            return resolver.query(uri, projection, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
