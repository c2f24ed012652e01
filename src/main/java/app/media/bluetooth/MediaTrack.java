/*
 * Models one audio track as a MediaItem of type 3. A track is built from a title, path and id, by
 * copying another track, or by parsing a stored delimited line. When the stored title's bytes
 * suggest bad encoding, the tags are read again from the file. isValid decides whether the stored
 * title can be kept and otherwise derives one from the file name. Under scoped storage, URIs and
 * file size come from MediaStore by id; otherwise they come from the file path, and the size is
 * loaded lazily.
 */
package app.media.bluetooth;

import android.content.ContentUris;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Pair;

import app.cache.MediaItem;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import config.media.AppConfig;
import data.CursorQueries;
import util.nativestrings.NativeStrings;
import app.settings.AppSettings;
import query.Projections;
import app.content.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

public class MediaTrack extends MediaItem {
    public String name;
    public String artist;
    /** Ids of the track's album and artist entries in the library. */
    public long albumId;
    public long artistId;
    /** Last-modified time of the file. */
    public long lastPlayed;
    public int lastPlayedIndex = -1;
    public int lastResolvedIndex = -1;
    public String pendingPath = null;
    /** For a copy made into a public folder (MediaStoreWriter.convertTrack): the path it was copied from. */
    public String sourcePath;
    /** The index the track had in the library when it was last taken out of it (-1: none). */
    public int registryEntry = -1;
    /** Which of the library's orders the track is placed by when it is added to a list. */
    public int startIndex;
    /** What the sound is for, as the media store flags it: 0 music, 1 alarm, 2 notification, 3 ringtone, 7 other. */
    public int mediaType;

    static {
        NativeStrings.getInstance()
                .decode(new byte[]{2, 94, 10, 86, 8, 24, 62, 31, 46, 2, 29, 121, 125, 8, 4, 37, 88, 90, 33, 13, 118, 11,
                70, 93, 11, 52, 62, 69});
    }

    public MediaTrack(String title, String trackPath, long trackId) {
        super(title, trackPath, trackId);
        name = title;
        path = trackPath;
        type = 3;//Item Type : 3 for MediaTrack
    }

    /**
     * Parses a stored line: part 0 is the path, 1 the title, 2 the artist, 3 the album and 4 the
     * modified value. String.split drops trailing empty parts, so a line whose last fields are
     * empty yields fewer parts and can fail with an index error.
     */
    public MediaTrack(String line) throws Exception {
        super(null, null, -3L);

        final String[] split = line.split(NativeStrings.getInstance()
                .decode(new int[]{841440312, 359142962, 539308359, 2098667055, 69141630, 1141179510, 406607635,
                806831909}));
        boolean useStoredTags = false;
        path = split[0];
        name = split[1];

        // isValid may rewrite name from the file name, so the length check below sees that
        // rewritten name.
        boolean valid = this.isValid();
        final String fallbackName = MediaItem.defaultName;

        //if the stored name looks badly encoded, read the tags from the file again
        if (valid) {
            int byteLength = name.getBytes().length;
            int charLength = name.length();
            // Tags are read again when the byte length in the default charset exceeds one and a
            // half times the character count, using integer division. Example: a 10-character
            // title allows 15 bytes. Plain ASCII gives 10 and keeps the stored tags; two-byte
            // characters give 20 and trigger the re-read.
            if (byteLength > name.length() / 2 + charLength && AppUtils.looksLikeText(name)) {
                //get values from metadata
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    // A path that cannot be opened throws here and out of the constructor; the
                    // finally block still releases the retriever.
                    mediaMetadataRetriever.setDataSource(path);
                    // extractMetadata returns null for a missing tag, and the null checks below
                    // replace such values.
                    name = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                    artist = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                    album = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
                } finally {
                    mediaMetadataRetriever.release();
                }

                //fall back to a name taken from the file path
                if (name == null || AppUtils.looksLikeText(name)) {
                    try {
                        // This takes the file name without its extension. If the separator is
                        // absent, lastIndexOf gives -1, substring throws and the default name is
                        // used.
                        final String[] parts = path.split(NativeStrings.getInstance()
                                .decode("MTY4NTQwODU4NywyMDY5Nzc5NTcwLDE2NTEwMDQyMDIsMTUyODk2NTY2MCwxMTkwODgxMzMsOTYzNjYzOTA2"));
                        final String fullFileName = parts[parts.length - 1];
                        name = fullFileName.substring(0, fullFileName.lastIndexOf(NativeStrings.getInstance()
                                .decode("MTcwMjE4NTgwMywyMDY5Nzc5NTcwLDE2NTEwMDQxOTQsMTM2MjExMjUzNywxMzQyMTg2MjQ4")));
                    } catch (Exception e) {
                        name = fallbackName;
                    }
                }

                if (artist == null) {
                    artist = fallbackName;
                }
                if (album == null) {
                    album = fallbackName;
                }
            } else {
                useStoredTags = true;
            }
        } else {
            useStoredTags = true;
        }

        //take Artist and Album from the stored line
        if (useStoredTags) {
            // Empty stored artist or album fields fall back to the default name.
            artist = split[2].isEmpty() ? fallbackName : split[2];
            album = !split[3].isEmpty() ? split[3] : fallbackName;
        }

        //Save hash keys for Artist and Album
        String artistName = artist;
        HashMap cache = AppUtils.cache;
        // dateAdded and size hold the artist and album hash codes, not a date or a byte count.
        // getContentUri later reads size as an id.
        dateAdded = artistName.hashCode();
        size = album.hashCode();

        try {
            // A missing or non-numeric fifth part is rethrown as a plain Exception with a fixed
            // message.
            dateModified = Long.parseLong(split[4]);
        } catch (Exception e) {
            throw new Exception(NativeStrings.getInstance()
                    .decode("MzYzMTA4MDksNTg3MzM1MjY5LDEwNDI1NTEwODUsMTA3Njc2Njc0NSwxNDk3NzE4ODU0LDIwMjA4MjY3MzQsMjA0NzA4OTcxNyw1NTgyNDEwNjksMTQwOTYzNDM0OSwxNDc3MjAxOTYx"));
        }
        displayName2 = name;

        type = 3;//Item Type : 3 for MediaTrack
    }

    public final void setArtist(String artist) {
        this.artist = artist;
    }

    /**
     * Starts from the other track's name, path and id, then copyTo transfers the remaining fields.
     */
    public MediaTrack(MediaTrack other) {
        super(other.name, other.path, other.id);
        other.copyTo(this);
    }

    @Override
    public final boolean isValid() {
        if (path == null) {
            return false;
        }
        // Under scoped storage an empty name is filled from the file name, or from the whole path
        // if there is no extension separator. The result here is always false.
        if (AppUtils.isScopedStorage()) {
            if (name.isEmpty()) {
                try {
                    final String[] parts = path.split(File.separator);
                    String fullFileName = parts[parts.length - 1];
                    name = fullFileName.substring(0, fullFileName.lastIndexOf(NativeStrings.getInstance()
                            .decode(new int[]{1126703159, 443029000, 152503646, 655168290, 1598624378, 1124947830,
                            1550649350, 738286975})));
                } catch (Exception e) {
                    name = path;
                }
            }
            return false;//ignore file path in SCOPED STORAGE
        }

        try {
            // The stored name is kept, returning true, when it is non-empty, not the default name,
            // and either lacks the checked substring or differs from the path cut at its last
            // separator. Every other case renames the track from the file name and returns false.
            if (!name.isEmpty() && !name.equals(MediaItem.defaultName)) {
                if (!name.contains(NativeStrings.getInstance()
                        .decode("MTcwMjE4NTgwMywyMDY5Nzc5NTcwLDE2NTEwMDQyMTIsMTQ2MTkyNDExNywyNTE2NzA4NDg="))) {
                    return true;
                }
                if (!name.equals(path.substring(0, path.lastIndexOf(NativeStrings.getInstance()
                        .decode("MTcwMjE4NTgwMywyMDY5Nzc5NTcwLDE2NTEwMDQyMDMsMTI4MjY4MTg4MCw1MjE0MjAyOTUsOTQ3MzI5ODI2"))))) {
                    return true;
                }
            }
            try {
                final String[] parts = path.split(File.separator);
                final String fullFileName = parts[parts.length - 1];
                name = fullFileName.substring(0, fullFileName.lastIndexOf(NativeStrings.getInstance()
                        .decode("MTcwMjE4NTgwMywyMDY5Nzc5NTcwLDE2NTEwMDQyMTgsMTQyOTM0OTM4Mg==")));
            } catch (Exception e) {
                name = path;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            name = path;
        }
        return true;
    }

    @Override
    public final Object clone() {
        final MediaTrack td = new MediaTrack(name, path, id);
        this.copyTo(td);
        return td;
    }

    @Override
    public final long getTotalSize() {
        // -3 marks the size as not loaded. If the file is missing outside scoped storage,
        // loadMetadata leaves it at -3, so every call queries again.
        if (totalSize == -3L) {
            loadMetadata();
        }
        return totalSize;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public final MediaItem duplicate() {
        // Gives the same result as clone, typed as MediaItem.
        final MediaTrack td = new MediaTrack(name, path, id);
        this.copyTo(td);
        return td;
    }

    //Get Uri To Play Music (not suitable for displaying file name)
    @Override
    public final String getTitle() {
        // Files under the app's cache directory play from a file URI. Otherwise scoped storage
        // uses the MediaStore URI for the id, and older storage asks AppUtils for a URI built from
        // the track.
        if (path.contains(NetworkApplication.instance.getCacheDir().getPath())) {
            return String.valueOf(Uri.fromFile(new File(this.path)));
        } else if (AppUtils.isScopedStorage()) {
            return String.valueOf(AppUtils.getTrackUriById(id));
        } else
            return AppUtils.getTrackUri(this).toString();
    }

    @Override
    public final Uri getContentUri(boolean original) {
        if (AppUtils.isScopedStorage()) {
            return AppUtils.getTrackUriById(id);
        } else
            return (size > 0L) ? ContentUris.withAppendedId(Uri.parse(AppConfig.CONTENT_URI_MEDIA), this.size) : null;
    }

    public final void loadMetadata() {
        if (AppUtils.isScopedStorage()) {
            final long trackId = id;
            String[] columns = Projections.DEFAULT;
            Pair<Long, Long> props = new Pair<>(0L, 0L);
            // Queries only the size and modification date for this id. With no cursor or no row
            // both values stay 0, and a missing column stores its index, -1.
            Cursor cursor = CursorQueries.query(NetworkApplication.instance.getContentResolver(),
                    AppUtils.getTrackUriById(trackId), new String[]{"_size", "date_modified"});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int sizeIndex = cursor.getColumnIndex("_size");
                    long fileSize = sizeIndex >= 0 ? cursor.getLong(sizeIndex) : sizeIndex;
                    int modifiedIndex = cursor.getColumnIndex("date_modified");
                    long modified = modifiedIndex >= 0 ? cursor.getLong(modifiedIndex) : modifiedIndex;
                    props = new Pair<>(fileSize, modified);
                }
                cursor.close();
            }
            this.totalSize = props.first;
            // MediaStore's date_modified is in seconds, while File.lastModified in the other
            // branch is in milliseconds.
            this.lastPlayed = props.second;
        } else {
            final File file = new File(path);
            if (file.exists()) {
                this.totalSize = file.length();
                this.lastPlayed = file.lastModified();
            }
        }
        long divisor = dateModified;
        if (divisor > 0L) {
            long bytesPerUnit = totalSize / divisor;
            Objects.requireNonNull(AppSettings.getInstance());
            long kilobytes = bytesPerUnit / 1024L;
        }
    }
}
