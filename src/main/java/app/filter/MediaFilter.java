package app.filter;

import java.io.File;

import app.cache.MediaItem;

/** Decides which library items, other than tracks, can have artwork looked up. */
public final class MediaFilter {
    public static final int TYPE_ALBUM = 11;

    public static MediaFilter instance;

    public static MediaFilter getInstance() {
        if (instance == null) {
            instance = new MediaFilter();
        }
        return instance;
    }

    /** Albums, whose artwork is that of their first track, and items that are a single file. */
    public static boolean accepts(MediaItem item) {
        if (item == null) {
            return false;
        }
        return item.type == TYPE_ALBUM || (item.path != null && new File(item.path).isFile());
    }
}
