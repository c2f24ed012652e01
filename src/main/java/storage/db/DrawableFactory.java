package storage.db;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

/** Looks a stored item up by its document address. */
public final class DrawableFactory {

    private DrawableFactory() {
    }

    /** The document's row, or null when it can't be read. */
    public static Cursor queryDocument(ContentResolver resolver, Uri uri) {
        try {
            return resolver.query(uri, null, null, null, null);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
