package app.query;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

/**
 * Content resolver queries without selection or sort order.
 */
public final class CursorQueries {
    private CursorQueries() {
    }

    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection) {
        return resolver.query(uri, projection, null, null, null);
    }
}
