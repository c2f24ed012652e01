package paths;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.audio.recognition.ui.screen.page.NetworkApplication;

public final class PathResolver {
    private PathResolver() {
    }

    /** The file path the media store has for a content uri; the uri's own path when it has none. */
    public static String resolve(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = NetworkApplication.instance.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null) {
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.getPath();
    }
}
