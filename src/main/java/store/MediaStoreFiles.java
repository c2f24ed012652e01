package store;

import android.net.Uri;

import java.io.InputStream;

import media.MediaStoreWriter;

/** Files added to MediaStore from a stream. */
public final class MediaStoreFiles {
    private MediaStoreFiles() {
    }

    /**
     * Copies input into a new MediaStore file named name under the relative path, of the given
     * MIME type and media kind; the duration is not known here (-1). Returns the new file's uri.
     */
    public static Uri writeFile(String path, String name, String mimeType, InputStream input, int mediaKind) {
        return MediaStoreWriter.writeStream(path, name, -1L, input, mimeType, mediaKind);
    }

    /** Makes a file added with writeFile visible to other apps. */
    public static void clearPending(Uri uri) {
        MediaStoreWriter.clearPending(uri);
    }
}
