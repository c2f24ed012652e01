package collection;

import app.cache.MediaItem;
import app.content.MediaEntry;

/**
 * A saved collection of entries (item type 100 and up), as the playlist screen shows it: its
 * entries, the id of the user that owns it and the uri of its artwork.
 */
public class Collection2 extends MediaEntry {
    public MediaEntry[] entries;
    public long ownerId;
    public String artUri;
    /** The engine version the collection's entries were stored with. */
    public int version;

    public Collection2() {
        super(0);
    }

    /** A collection restored from its stored fields (see MediaEntry). */
    public Collection2(String[] fields) {
        super(fields);
    }
}
