package app.format;

import app.cache.MediaItem;
import app.media.bluetooth.MediaTrack;

/** Tells single media files apart from the groups of the library (albums, artists, folders, playlists). */
public final class MediaTypes {
    public static MediaTypes instance;

    public static MediaTypes getInstance() {
        if (instance == null) {
            instance = new MediaTypes();
        }
        return instance;
    }

    /** True when the item is one media file. */
    public boolean isMediaType(MediaItem item) {
        return item instanceof MediaTrack;
    }
}
