package app.sort;

import java.util.List;

import app.cache.MediaItem;
import app.content.MusicLibrary;

/**
 * Finds where an item goes in one of the library's lists so that the list stays in order of the
 * items' names (letter case ignored).
 */
public final class IndexFinder {
    public final MusicLibrary library;
    public final int kind;

    public IndexFinder(MusicLibrary library, int kind) {
        this.library = library;
        this.kind = kind;
    }

    /** The index at which the item keeps the list (of the given list type) in order. */
    public int binarySearch(MediaItem item, List list, int listType) {
        String name = nameOf(item);
        int low = 0;
        int high = list.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int order = nameOf((MediaItem) list.get(mid)).compareToIgnoreCase(name);
            if (order <= 0) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return low;
    }

    private static String nameOf(MediaItem item) {
        String name = item.getDisplayName();
        return name == null ? "" : name;
    }
}
