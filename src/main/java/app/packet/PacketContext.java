package app.packet;

import android.graphics.Bitmap;

import java.util.ArrayList;

import app.cache.CacheKeySource;
import app.content.MediaEntry;

/**
 * A song found by recognition, kept as a media entry: where its cover and thumbnail are, the
 * bitmaps once loaded, and what is shared with it. It is stored one JSON line per song, so the
 * bitmaps are transient.
 */
public class PacketContext extends MediaEntry implements CacheKeySource {
    public String target;
    public String caption;
    public String metadata;
    public String imageUrl;
    public String thumbnailUrl;
    public transient Bitmap image;
    public transient Bitmap thumbnail;
    public transient Bitmap extras;
    /** The recognized song's title and artist, its lyrics once looked up. */
    public String title;
    public String artist;
    public String lyrics;
    /** The song's page, where its lyrics are read from when the lyrics service has none. */
    public String pageUrl;
    /** The addresses the song can be downloaded from (StreamParser), best first. */
    public ArrayList<String> streams;

    /** Where the recognition service has the song's covers, and its description. */
    public String coverUrl;
    public String altCoverUrl;
    public String description;
    /** When the song was recognized (ms). */
    public long timestamp;
    public transient Bitmap coverImage;
    public transient Bitmap altCoverImage;

    public PacketContext() {
        super(0);
    }

    public PacketContext(int slot) {
        super(slot);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The subtitle of a recognized song is its artist. */
    public void setSubtitle(String subtitle) {
        this.artist = subtitle;
    }

    /** Key of the cached thumbnail; the cover is cached under the same key plus a suffix. */
    public String cacheKey() {
        return thumbnailUrl != null ? thumbnailUrl : String.valueOf(imageUrl);
    }

    @Override
    public String getKey() {
        return cacheKey();
    }

    public String getMetadata() {
        return metadata;
    }

    /** The first stream's address, or null while there is none. */
    public String getDownloadUrl() {
        return streams == null || streams.isEmpty() ? null : streams.get(0);
    }
}
