package playback;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.diskcache.CacheEntry;
import app.diskcache.DiskLruCache;
import app.diskcache.ErrorTrackingOutputStream;

/**
 * The edit of one disk cache entry: values are written to its dirty files, and commit makes them
 * the entry's clean files (or drops the entry if a write failed).
 */
public final class PlaybackController {
    public final DiskLruCache cache;
    public final CacheEntry entry;
    public boolean hasError;

    public PlaybackController(DiskLruCache cache, CacheEntry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    /** A stream that writes the first value; write errors are kept in hasError, not thrown. */
    public ErrorTrackingOutputStream newOutputStream() throws IOException {
        return newOutputStream(0);
    }

    public ErrorTrackingOutputStream newOutputStream(int index) throws IOException {
        synchronized (cache) {
            if (entry.editor != this) {
                throw new IllegalStateException();
            }
            FileOutputStream out;
            try {
                out = new FileOutputStream(entry.getDirtyFile(index));
            } catch (FileNotFoundException e) {
                cache.directory.mkdirs();
                out = new FileOutputStream(entry.getDirtyFile(index));
            }
            return new ErrorTrackingOutputStream(this, out);
        }
    }

    public void commit() throws IOException {
        if (hasError) {
            cache.completeEdit(this, false);
            cache.remove(entry.key);
        } else {
            cache.completeEdit(this, true);
        }
    }

    public void abort() throws IOException {
        cache.completeEdit(this, false);
    }
}
