/*
 * Holds the per-key state used by DiskLruCache: the key, one length per value, an editor and a
 * readable flag. It also builds the clean and dirty file names inside cache.directory from the
 * key, a separator and a value index. The lengths array is sized from cache.valueCount at
 * construction, so it matches the cache's value count.
 */
package app.diskcache;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import android.support.v4.media.d_2;
import playback.PlaybackController;
import util.nativestrings.NativeStrings;

public final class CacheEntry {

    public final String key;

    /**
     * One slot per value index, all zero until set.
     */
    public final long[] lengths;
    public PlaybackController editor;
    public final DiskLruCache cache;

    public boolean readable;

    public CacheEntry(DiskLruCache cache, String key) {
        this.cache = cache;
        this.key = key;
        this.lengths = new long[cache.valueCount];
    }

    /**
     * Always throws; the message is a fixed prefix followed by Arrays.toString of the arguments.
     */
    public static void throwWithArguments(String[] arguments) throws IOException {
        StringBuilder result = new StringBuilder();
        d_2.y("", result);
        result.append(Arrays.toString(arguments));
        throw new IOException(result.toString());
    }

    /**
     * Builds the same key, separator and index text as getCleanFile, but the final name comes from
     * a further call rather than toString.
     */
    public File getDirtyFile(int i) {
        StringBuilder result = new StringBuilder();
        result.append(key);
        result.append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
        result.append(i);
        return new File(cache.directory, d_2.l(NativeStrings.getInstance(), new int[]{}, result));
    }

    /**
     * Each length is preceded by a space. Example: {3, 10} gives " 3 10".
     */
    public String lengthsToString() {
        StringBuilder result = new StringBuilder();
        for (long size : lengths) {
            result.append(' ');
            result.append(size);
        }
        return result.toString();
    }

    public File getCleanFile(int i) {
        StringBuilder result = new StringBuilder();
        result.append(key);
        result.append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
        result.append(i);
        return new File(cache.directory, result.toString());
    }
}
