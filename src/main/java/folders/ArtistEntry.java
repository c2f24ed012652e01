package folders;

import app.cache.MediaItem;
import app.media2.UriHelper;

/**
 * A folder of the library: its path, named by its last part; it groups the tracks stored in it.
 */
public final class ArtistEntry extends MediaItem {
    public final String path;

    public ArtistEntry(String path) {
        super(path, UriHelper.getNameFromPath(path, null), null);
        this.path = path;
        type = 1;
    }

    @Override
    public Object clone() {
        ArtistEntry entry = new ArtistEntry(path);
        copyTo(entry);
        return entry;
    }

    @Override
    public void setId(long id, String value) {
        super.setId(id, value);
        key = ArtistEntry.class.getSimpleName() + key;
    }

    @Override
    public boolean isSameItem(MediaItem other) {
        return other instanceof ArtistEntry && path.equals(((ArtistEntry) other).path);
    }
}
