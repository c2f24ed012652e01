/*
 * Builds an in-memory music library from the Android media store and answers lookups against it.
 * scanMedia queries every external audio row and keeps only tracks whose file exists and whose
 * duration exceeds 400. It groups them into album, artist and per-directory lists, then calls
 * loadCache and saveCounts in that order. queryItems serves the children of a parent item, either
 * from those lists or, for playlists, from a fresh media-store query, and the public wrappers all
 * delegate to it. The indices array mirrors stored counts from AppSettings; updateCount writes
 * changes back and passes each list to sortTracks, and removeItem drops a track from the shared
 * lists.
 */
package app.content;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import app.paging.PageAdapter;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.bridge.CacheIndex;
import app.diskcache.OrderedEntry;
import storage.db.MediaRecordDatabase;
import app.tasks2.DispatchTask;
import dynamite.loader.MediaFileManager;
import folders.ArtistEntry;
import app.player.ui2.SyncController;
import app.media2.UriHelper;
import launch.HostRunnable;
import ads.banner.controller.TrackItem;
import app.cache.MediaItem;
import app.cache.SelectionItem;
import app.player2.PlaybackItem;
import app.progress.ProgressController;
import util.nativestrings.NativeStrings;
import app.work.QueryCallbackRecord;
import app.media3.AppSettings;
import settings.MainController;
import tasks.FileEntry;
import app.media.bluetooth.MediaTrack;

import com.smaato.sdk.core.lifecycle.g_2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists such as tracks, queueTracks, sourceTracks and pendingTracks, the indices array, tag and
 * mediaListener are inherited state, not declared here, and every method in this class reads or
 * replaces them; subclasses must supply typeOf.
 */
abstract public class MusicLibrary extends UriHelper {
    /**
     * Returned as-is for type 5 queries; scanMedia does not reset it.
     */
    public EntryList recentSongs;
    /**
     * Filled by scanMedia with one ArtistEntry per parent directory of a kept track, whose
     * childCount is the number of kept tracks in that directory.
     */
    public EntryList artists;
    /**
     * Replaced by loadCache, either from the cache index or from the loader thread.
     */
    public EntryList playlists;
    /**
     * Reset to empty by scanMedia; removeItem takes type 9 entries out of it and deletes their
     * record rows.
     */
    public EntryList favorites;

    /**
     * Returns the children of a parent item. A null item gives the whole tracks list, type 4 gives
     * a playlist's members, and type 5 gives recentSongs. Types 0 and 2 give tracks filtered by
     * album id or by artist id, and every other type gives queueTracks. When a listener is passed,
     * each match found by the loops is handed to updateAfterDelay as it is added. For null, 5, 3
     * and other types the shared lists themselves are returned, so editing the result edits the
     * library.
     */
    public EntryList queryItems(MediaItem mediaItem, PageAdapter listener) {
        EntryList mediaList = new EntryList();
        if (mediaItem == null) {
            mediaList = tracks;
        } else {
            switch (mediaItem.type) {
                case 4:
                    // With a positive pageId, playlist members come from the SelectionItem's own
                    // matching instead of the media store, so in that mode mediaItem must be a
                    // SelectionItem or the cast throws.
                    boolean applyChunks = AppSettings.getInstance().pageId > 0;
                    if (applyChunks) {
                        SelectionItem selection = ((SelectionItem) mediaItem);
                        mediaList = selection.collectMatches(listener);
                        break;
                    }
                    // Values are read back by their position in this array, so reordering it
                    // changes which column lands in which MediaTrack field.
                    String[] projection = {
                            MediaStore.Audio.Media.DISPLAY_NAME,
                            MediaStore.Audio.Media.DATA,
                            MediaStore.Audio.Playlists.Members.AUDIO_ID,
                            MediaStore.Audio.Media.ARTIST,
                            MediaStore.Audio.Media.ARTIST_ID,
                            MediaStore.Audio.Media.ALBUM,
                            MediaStore.Audio.Media.DURATION,
                            MediaStore.Audio.Media.TITLE,
                            MediaStore.Audio.Media.ALBUM_ID,
                            MediaStore.Audio.Playlists.Members.PLAY_ORDER};

                    String volumeName = NativeStrings.getInstance().decodeInts(new int[]{});
                    // The member URI is built from the playlist's own id, and the rows come back
                    // ordered by PLAY_ORDER.
                    Uri playUri = MediaStore.Audio.Playlists.Members.getContentUri(volumeName, mediaItem.id);

                    Cursor cursor = null;
                    try {
                        final ContentResolver resolver = NetworkApplication.instance.getContentResolver();
                        cursor = resolver.query(
                                playUri,
                                projection,
                                null,
                                null,
                                MediaStore.Audio.Playlists.Members.PLAY_ORDER, null
                        );
                        // A null cursor or an empty playlist yields the empty list created above;
                        // an exception inside the loop keeps the rows already added.
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                try {
                                    do {
                                        int d = cursor.getColumnIndex(projection[0]);
                                        // Each column index is checked first, so a missing column
                                        // gives the default name or -1 instead of throwing.
                                        String displayName = d < 0 ? MediaItem.defaultName : cursor.getString(d);
                                        int f = cursor.getColumnIndex(projection[1]);
                                        String fp = f < 0 ? MediaItem.defaultName : cursor.getString(f);

                                        File audioFile = new File(fp);
                                        // The track id starts as the file's last-modified time,
                                        // which File.lastModified reports as 0 when the file is
                                        // absent.
                                        long modded = audioFile.lastModified();
                                        int s = cursor.getColumnIndex(projection[3]);
                                        String category = s < 0 ? MediaItem.defaultName : cursor.getString(s);
                                        int b = cursor.getColumnIndex(projection[4]);
                                        long dateAdded = b < 0 ? -1L : cursor.getLong(b);
                                        int g = cursor.getColumnIndex(projection[5]);
                                        String filePath = g < 0 ? MediaItem.defaultName : cursor.getString(g);
                                        int dm = cursor.getColumnIndex(projection[6]);
                                        long dateModified = dm < 0 ? -1L : cursor.getLong(dm);
                                        int h = cursor.getColumnIndex(projection[7]);
                                        String id3title = h < 0 ? MediaItem.defaultName : cursor.getString(h);
                                        int sz = cursor.getColumnIndex(projection[8]);
                                        long size = sz < 0 ? -1L : cursor.getLong(sz);

                                        // Outside scoped storage, the id is replaced by what
                                        // MediaFileManager.makeId derives from that time and the
                                        // path.
                                        if (!AppUtils.isScopedStorage()) {
                                            MediaFileManager fileManager = MediaFileManager.getInstance();
                                            modded = fileManager.makeId(modded, fp);
                                        }
                                        // Fields follow the same mapping scanMedia uses: category
                                        // holds the artist, dateAdded the artist id, filePath the
                                        // album name, size the album id and dateModified the
                                        // duration.
                                        MediaTrack entry = new MediaTrack(id3title, fp, modded);
                                        entry.setCategory(category);
                                        entry.dateAdded = dateAdded;
                                        entry.filePath = filePath;
                                        entry.size = size;
                                        entry.dateModified = dateModified;
                                        entry.displayName2 = displayName;
                                        mediaList.add(entry);
                                        if (listener != null) {
                                            listener.updateAfterDelay(entry);
                                        }
                                    } while (cursor.moveToNext());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closed in finally, so the cursor is released on both the normal path and
                        // the exception path.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    break;
                case 5:
                    mediaList = recentSongs;
                    break;
                default:
                    // The finally block below records the query only for this branch; types 4 and
                    // 5 never update mediaListener.
                    mediaList = new EntryList();
                    try {
                        EntryList source3 = tracks;
                        switch (mediaItem.type) {
                            // Album filter: keeps tracks whose size, which scanMedia fills with
                            // the album id, equals the parent id. For example, a parent with id 12
                            // collects every track scanned with album id 12.
                            case 0:
                                for (int i = 0; i < source3.size(); i++) {
                                    TrackItem pv = (TrackItem) source3.get(i);
                                    if (mediaItem.id == pv.size) {
                                        mediaList.add(pv);
                                        if (listener != null) {
                                            listener.updateAfterDelay(pv);
                                        }
                                    }
                                }
                                break;
                            case 2:
                                for (int i = 0; i < source3.size(); i++) {
                                    // Artist filter: dateAdded holds the artist id, so this keeps
                                    // the tracks of the parent artist.
                                    if (mediaItem.id == ((MediaTrack) source3.get(i)).dateAdded) {
                                        TrackItem pv = (TrackItem) source3.get(i);
                                        mediaList.add(pv);
                                        if (listener != null) {
                                            listener.updateAfterDelay(pv);
                                        }
                                    }
                                }
                                break;
                            case 3:
                                // Type 3 and any unlisted type, such as 1, return queueTracks
                                // itself rather than a filtered copy.
                                mediaList = queueTracks;
                                break;
                            default:
                                mediaList = queueTracks;
                                break;
                        }
                    } catch (Exception e) {
                        // An element of an unexpected class ends the loop with a logged exception,
                        // and the matches collected so far are returned.
                        e.printStackTrace();
                    } finally {
                        if (listener != null) {
                            // The record is created once and then reused, so it holds only the
                            // last item and result list queried with a listener.
                            if (mediaListener == null) {
                                mediaListener = new QueryCallbackRecord(this);
                            }
                            mediaListener.item = mediaItem;
                            mediaListener.results = mediaList;
                        }
                    }
            }
        }
        return mediaList;
    }

    // The items under a parent item, looked up as queryItems does, without a page listener
    // unless one is given.
    public final EntryList getTracks(MediaItem mediaItem, PageAdapter listener) {
        return queryItems(mediaItem, listener);
    }

    /**
     * Identical to getTracks; this and every wrapper below call queryItems with the same
     * arguments, so results and the listener record are the same.
     */
    public final EntryList listTracks(MediaItem mediaItem, PageAdapter listener) {
        return queryItems(mediaItem, listener);
    }

    public final EntryList listChildren(MediaItem mediaItem, PageAdapter listener) {
        return queryItems(mediaItem, listener);
    }

    public final EntryList loadEntries(MediaItem mediaItem, PageAdapter listener) {
        return queryItems(mediaItem, listener);
    }

    public final EntryList findRelated(MediaItem mediaItem, PageAdapter listener) {
        return queryItems(mediaItem, listener);
    }

    public final EntryList findSongs(MediaItem mediaItem, PageAdapter listener) {
        return queryItems(mediaItem, listener);
    }

    /**
     * Each create method returns a new empty list; because they are overridable, a subclass can
     * return prebuilt lists instead.
     */
    public EntryList createAlbumList () {
        return new EntryList();
    }

    public EntryList createGenreList () {
        return new EntryList();
    }

    public EntryList createArtistList () {
        return new EntryList();
    }

    public EntryList createRecentList () {
        return new EntryList();
    }

    /**
     * Abstract, so each concrete library decides which type value a track maps to.
     */
    abstract public int typeOf (MediaTrack mediaItem);

    /**
     * Rebuilds the library on the calling thread, blocking until the media provider answers, and
     * finishes by loading playlists and applying stored counts. Each list it resets is replaced by
     * a new empty one, so references held elsewhere keep the old contents.
     */
    public void scanMedia(
            final ProgressController progressDialog, int action, boolean showDialog
    ) {
        AppUtils.logLong(tag, NativeStrings.getInstance().decodeBytes(new byte[]{}));
        favorites = new EntryList();
        tracks = new EntryList();
        queueTracks = new EntryList();
        sourceTracks = new EntryList();
        pendingTracks = new EntryList();
        playlists = new EntryList();
        artists = new EntryList();
        final AppSettings prefs3 = AppSettings.getInstance();
        // Ten slots, indexed by the type codes updateCount takes: 0 mode, 1 level, 2 sortOrder, 3
        // style, 4 pageCount and 9 limit2; slots 5 to 8 start at 0.
        indices = new int[] {prefs3.mode, prefs3.level, prefs3.sortOrder, prefs3.style,
                prefs3.pageCount, 0, 0, 0, 0, prefs3.limit2};
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.Audio.Media.TITLE,
                "",
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.IS_MUSIC,
                MediaStore.Audio.Media.IS_RINGTONE,
                MediaStore.Audio.Media.IS_ALARM,
                MediaStore.Audio.Media.IS_NOTIFICATION
        };
        Cursor cursor = null;
        ContentResolver resolver = NetworkApplication.instance.getContentResolver();
        try {
            // retry once a second until the media provider answers
            do {
                // A null cursor means the provider did not answer. The loop waits up to a second
                // on this object's monitor and retries with no limit, so the scan does not return
                // while the query keeps yielding null.
                cursor = resolver.query(uri, projection, null,
                        null, null, null);
                if (cursor == null) {
                    synchronized (this) {
                        try {
                            this.wait(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } while (cursor == null);
            // An empty result goes straight to finally, leaving every list empty when loadCache
            // runs.
            if (cursor.moveToFirst()) {
                final int titleColumn = cursor.getColumnIndex
                        (MediaStore.Audio.Media.TITLE);
                final int idColumn = cursor.getColumnIndex
                        ("");
                final int artistColumn = cursor.getColumnIndex
                        (MediaStore.Audio.Media.ARTIST);
                final int artistIdColumn = cursor.getColumnIndex
                        (MediaStore.Audio.Media.ARTIST_ID);
                final int albumColumn = cursor.getColumnIndex
                        (MediaStore.Audio.Media.ALBUM);
                final int albumIdColumn = cursor.getColumnIndex
                        (MediaStore.Audio.Media.ALBUM_ID);
                final int durationColumn = cursor.getColumnIndex
                        (MediaStore.Audio.Media.DURATION);
                final int displayNameColumn = cursor.getColumnIndex
                        (MediaStore.Audio.Media.DISPLAY_NAME);
                cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC);
                cursor.getColumnIndex(MediaStore.Audio.Media.IS_NOTIFICATION);
                cursor.getColumnIndex(MediaStore.Audio.Media.IS_ALARM);
                cursor.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE);
                final long[] toDelete = new long[cursor.getCount()];
                final Map<String, Integer> dirMap = new HashMap<>();
                int count = 0;
                progressDialog.showProgress(cursor.getCount());
                boolean nvrgrpExists = false;
                boolean nvrplExists = false;
                do {
                    long id = cursor.getLong(idColumn);
                    // Null columns fall back to the default name for text, to -1 for the album and
                    // artist ids, and to 1 for duration, so a row with no duration is always
                    // skipped by the 400 check.
                    String title = !(cursor.isNull(titleColumn)) ?
                            cursor.getString(titleColumn) : MediaItem.defaultName;
                    String artist = !(cursor.isNull(artistColumn)) ?
                            cursor.getString(artistColumn) :
                            MediaItem.defaultName;
                    String album = !(cursor.isNull(albumColumn)) ?
                            cursor.getString(albumColumn) :
                            MediaItem.defaultName;
                    // The path comes from resolving the row's content URI; a null path skips the
                    // row without deleting it.
                    Uri trackUri = AppUtils.getTrackUriById(id);
                    String path = UriHelper.getPathFromUri(trackUri);
                    String display = !(cursor.isNull(displayNameColumn)) ?
                            cursor.getString(displayNameColumn) :
                            MediaItem.defaultName;
                    long albumId = !(cursor.isNull(albumIdColumn)) ? cursor.getLong(albumIdColumn) : -1;
                    long artistId = !(cursor.isNull(artistIdColumn)) ? cursor.getLong(artistIdColumn) : -1;
                    long duration = !(cursor.isNull(durationColumn)) ? cursor.getLong(durationColumn) : 1;
                    AppUtils.logLong(tag, NativeStrings.getInstance().decodeInts(new int[]{}) + title
                            + NativeStrings.getInstance().decodeBytes(new byte[]{}) + path);
                    // A row is kept only if its duration exceeds 400 and it points at an existing
                    // file. For example, a row with duration 300 is ignored, while a row with
                    // duration 5000 whose file is gone is deleted from the media store below.
                    if (duration > 400 && path != null) {
                        boolean valid = new File(path).exists();
                        if (valid) {
                            count++;
                            final MediaTrack mediaItem =
                                    new MediaTrack(title,
                                            path,
                                            id);
                            mediaItem.setCategory(artist == null ? MediaItem.defaultName : artist);
                            // The track reuses general fields: dateAdded carries the artist id,
                            // filePath the album name, size the album id and dateModified the
                            // duration. The grouping below and the filters in queryItems read them
                            // that way.
                            mediaItem.dateAdded = artistId;
                            mediaItem.filePath = album == null ? MediaItem.defaultName : album;
                            mediaItem.size = albumId;
                            mediaItem.dateModified = duration;
                            mediaItem.displayName2 = display == null ? MediaItem.defaultName : display;
                            tracks.add(mediaItem);
                            String parent = UriHelper.getParentDirectory
                                    (mediaItem.path);
                            // Counts kept tracks per parent directory; three tracks in one folder
                            // end as an entry of 3, which later becomes an ArtistEntry's
                            // childCount.
                            Integer fldrCount = dirMap.get(parent);
                            if (fldrCount == null) {
                                dirMap.put(parent, 1);
                            } else {
                                dirMap.put(parent, fldrCount + 1);
                            }
                            progressDialog.showMessage(count, null);
                            int pos = 0;
                            {
                                boolean gf = false;
                                // Linear search for an album group with this album id; when a
                                // group is found, pos ends at its index.
                                for (Object pplAlbum : pendingTracks) {
                                    if (((OrderedEntry) pplAlbum).id == mediaItem.size) {
                                        gf = true;
                                        break;
                                    } else {
                                        pos++;
                                    }
                                }
                                if (gf) {
                                    ((OrderedEntry) pendingTracks.get(pos)).childCount += 1;
                                } else {
                                    // A new album group takes the album name, the artist and the
                                    // album id. A group with the default album name is added only
                                    // once per scan, so a later unnamed album with another id gets
                                    // no group.
                                    OrderedEntry album2 = new OrderedEntry
                                            (mediaItem.filePath, mediaItem.category, mediaItem.size);
                                    if (mediaItem.filePath.equals(MediaItem.defaultName)) {
                                        if (nvrgrpExists == false) {
                                            pendingTracks.add(album2);
                                            nvrgrpExists = true;
                                        }
                                    } else {
                                        pendingTracks.add(album2);
                                    }
                                }
                            }
                            {
                                pos = 0;
                                boolean af = false;
                                // The same linear search over the artist groups, keyed by artist
                                // id.
                                for (Object ppl : sourceTracks) {
                                    if (((PlaybackItem) ppl).id == mediaItem.dateAdded) {
                                        af = true;
                                        break;
                                    } else {
                                        pos++;
                                    }
                                }
                                if (af) {
                                    ((PlaybackItem) sourceTracks.get(pos)).childCount += 1;
                                } else {
                                    PlaybackItem ppltemp = new PlaybackItem
                                            (mediaItem.dateAdded, mediaItem.category);
                                    // The first new group whose displayName equals the default
                                    // name is added with whatever count its constructor sets.
                                    // Every other new group, including later default-named ones,
                                    // starts at 1.
                                    if (ppltemp.displayName.equals(MediaItem.defaultName) && !nvrplExists) {
                                        sourceTracks.add(ppltemp);
                                        nvrplExists = true;
                                    } else {
                                        ppltemp.childCount = 1;
                                        sourceTracks.add(ppltemp);
                                    }
                                }
                            }
                        } else {
                            try {
                                // Rows whose file no longer exists are removed from the media
                                // store; a failed delete is only logged and the scan continues.
                                Uri trackuri = AppUtils.getTrackUriById(id);
                                resolver.delete(trackuri, null, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } while (cursor.moveToNext());

                // Built after the loop, so artists holds one entry per distinct directory in
                // HashMap iteration order, not in scan order.
                for (Map.Entry<String, Integer> entry : dirMap.entrySet()) {
                    MediaItem directory = new ArtistEntry
                            (entry.getKey());
                    directory.childCount = entry.getValue();
                    artists.add(directory);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Runs on every exit from the try, so the dialog is dismissed and the application's
            // activeProgress reference is cleared even after an exception.
            progressDialog.dismiss();
            NetworkApplication.instance.activeProgress = null;
        }
        // Playlists are loaded only after tracks is rebuilt, since loadCache passes tracks to
        // resolveChunks; saveCounts then hands the rebuilt lists to sortTracks.
        loadCache (true);
        saveCounts();
    }

    /**
     * Each call passes indices[type] as the count, which always equals the stored slot, so nothing
     * is written to settings and each list is only passed to sortTracks with its stored value.
     * queueTracks shares slot 3 with tracks.
     */
    public void saveCounts () {
        updateCount(tracks, 3, indices[3]);
        updateCount(queueTracks, 3, indices[3]);
        updateCount(pendingTracks, 0, indices[0]);
        updateCount(sourceTracks, 2, indices[2]);
        updateCount(artists, 1, indices[1]);
        updateCount(playlists, 4, indices[4]);
        updateCount(favorites, 9, indices[9]);
    }

    /**
     * With a positive pageId, playlists come from the cache index once the keyDismissed flag is
     * set; otherwise they come from a loader thread, and the result is serialized and submitted.
     * With a pageId of zero or below, a handler built here runs either directly or from a host
     * thread. showDialog decides whether the host thread is started.
     */
    public final void loadCache (boolean showDialog) {
        if (AppSettings.getInstance().pageId > 0) {
            AppSettings config = AppSettings.getInstance();
            boolean magic = config.prefs.
                    getBoolean(config.keyDismissed, false);
            if (magic) {
                playlists = CacheIndex.getInstance()
                        .loadEntries();
            } else {
                final MediaRecordDatabase db = MediaRecordDatabase.getInstance(NetworkApplication.instance);
                playlists = new EntryList();
                // Starting the thread and then joining it makes the load synchronous for the
                // caller; the database instance is handed to the task.
                final Thread t = new Thread(new DispatchTask
                        (23, this, db));
                t.start();
                // wait for the loader thread to fill the playlists before they are cached
                try {
                    t.join();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CacheIndex interf = CacheIndex.getInstance();
                interf.resolveChunks(playlists, tracks);
                AppSettings.getInstance().markDismissed();
                SyncController.INSTANCE.submitUrl(CacheIndex
                        .getInstance().serialize(playlists));
                // If playlists ended up null, pageId is set to -1 and the method calls itself. The
                // second call takes the else branch because -1 is not positive, so the recursion
                // goes only one level deep.
                if (playlists == null) {
                    playlists = new EntryList();
                    AppSettings.getInstance().pageId = -1;
                    loadCache (showDialog);
                    return;
                }
            }
            if (showDialog) {
                SyncController host = SyncController.INSTANCE;
                MainController controller = NetworkApplication.instance.controller;
                FileEntry onReady = new FileEntry(this, 0x2);
                // Without an attached activity nothing is started, so the ready callback does not
                // run for this load.
                if (host.activity != null) {
                    new Thread(new HostRunnable(host, controller, onReady, 3)).start();
                }
            }
        } else {
            // The handler is built with this library and code 0x16, then either deferred to the
            // host thread or run at once below.
            final g_2 handler = new g_2(this, 0x16);
            if (showDialog) {
                SyncController host = SyncController.INSTANCE;
                MainController controller = NetworkApplication.instance.controller;
                MessageHandler onReady = new MessageHandler(0, this, handler);
                if (host.activity != null) {
                    new Thread(new HostRunnable(host, controller, onReady, 3)).start();
                }
            } else {
                // Run inline, the handler completes before page 1 is saved; setting pageId to 1
                // makes the next loadCache call take the positive-pageId branch.
                handler.run();
                AppSettings config = AppSettings.getInstance();
                config.saveInt(1, config.keyLastPage);
                config.pageId = 1;
                AppSettings.getInstance().markShown();
                AppSettings.getInstance().markDismissed();
            }
        }
    }

    /** Takes a deleted track out of the library's lists; returns the index it had among the tracks, or -1. */
    public int resolve(MediaTrack track) {
        // The index is read before removeItem edits the list, so it reflects the track's position
        // before removal.
        int index = tracks.indexOf(track);
        removeItem(track);
        return index;
    }

    /**
     * Removes the track from tracks for every type; type 3 also takes it out of queueTracks, and
     * type 9 also takes it out of favorites and deletes its record row.
     */
    public void removeItem(MediaTrack fav) {
        switch (fav.type) {
            case 3:
                queueTracks.remove(fav);
                break;
            case 9:
                favorites.remove(fav);
                EntryList l = new EntryList();
                l.add(fav);
                MediaRecordDatabase db2 = MediaRecordDatabase
                        .getInstance(NetworkApplication.instance);
                // Access to the record database is serialized on the shared instance; the
                // single-element list means exactly one delete, keyed by the track's path.
                synchronized (db2) {
                    if (l.size() >= 1) {
                        final SQLiteDatabase recDb;
                        try {
                            recDb = db2.openDatabase();
                        } catch (Exception e) {
                            // If the database cannot be opened, break leaves the switch, so no row
                            // is deleted and releaseDatabase is not called, but the track is still
                            // removed from tracks below.
                            break;
                        }
                        try {
                            for (int q = 0; q < l.size(); q++) {
                                recDb.delete(db2.recordTable,
                                        db2.recordKeyColumn + NativeStrings.getInstance().decodeInts(new int[]{}),
                                        new String[]{((MediaTrack) l.get(q)).path}
                                );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Released after every successful open, even when the delete throws.
                            db2.releaseDatabase();
                        }
                    }
                }
                break;
            default:
                break;
        }
        tracks.remove(fav);
    }

    /**
     * Type must be 0 to 9, the length scanMedia gives indices. A changed count for types 0 to 4
     * and 6 to 9 is saved under the matching AppSettings key and field, while type 5 only updates
     * the slot. For example, updateCount(tracks, 3, 2) with indices[3] at 0 stores 2, saves style
     * as 2 and then sorts tracks with 2. An unchanged count skips saving but still reaches
     * sortTracks.
     */
    public final void updateCount(EntryList source, int type, int count) {
        if (indices[type] != count) {
            indices[type] = count;
            final AppSettings prefs = AppSettings.getInstance();
            switch (type) {
                case 0:
                    prefs.saveInt(count, prefs.modeKey);
                    prefs.mode = count;
                    break;
                case 1:
                    prefs.saveInt(count, prefs.levelKey);
                    prefs.level = count;
                    break;
                case 2:
                    prefs.saveInt(count, prefs.sortKey);
                    prefs.sortOrder = count;
                    break;
                case 3:
                    prefs.saveInt(count, prefs.styleKey);
                    prefs.style = count;
                    break;
                case 4:
                    prefs.saveInt(count, prefs.keyPageCount);
                    prefs.pageCount = count;
                    break;
                case 6:
                    prefs.saveInt(count, prefs.keyLevel);
                    prefs.level2 = count;
                    break;
                case 7:
                    prefs.saveInt(count, prefs.limitKey);
                    prefs.limit = count;
                    break;
                case 8:
                    prefs.saveInt(count, prefs.keyScale);
                    prefs.scale = count;
                    break;
                case 9:
                    prefs.saveInt(count, prefs.keyLimit);
                    prefs.limit2 = count;
            }
        }
        final int count2 = count;
        final EntryList source2 = source;
        sortTracks(count2, source2);
    }
}
