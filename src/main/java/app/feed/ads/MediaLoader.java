/*
 * Builds and serves an in-memory music library kept in list fields inherited from MusicLibrary
 * (tracks, queueTracks, favorites, recentSongs, pendingTracks, sourceTracks, artists). scanMedia
 * resets those lists and fills them either from MediaDatabase or from a MediaStore query plus a
 * file scan. queryItems then filters or hands back those same lists for a requested category.
 * typeOf merges a single track into them and into its folder, artist and album groups. Whether
 * NativeLibraryLoader can load lookupKeyThird decides several branches: when it loads, the
 * database path is taken, and when it does not, MediaStore or the superclass is used.
 */
package app.feed.ads;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import app.cache.ImageCache2;
import app.cache.MediaDatabase;
import app.cache.MediaItem;
import app.cache.PlayerBaseActivity;
import app.cache.SelectionItem;
import app.content.AppUtils;
import app.content.EntryList;
import app.content.MusicLibrary;
import app.diskcache.NativeLibraryLoader;
import app.diskcache.OrderedEntry;
import storage.db.MediaRecordDatabase;
import folders.ArtistEntry;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.media.bluetooth.MediaTrack;
import app.media2.UriHelper;
import app.media3.AppSettings;
import app.paging.PageAdapter;
import app.player2.PlaybackItem;
import app.progress.ProgressController;
import app.progress.ProgressTask;
import app.sort.IndexFinder;
import app.player.ui2.SyncController;
import app.tasks2.DispatchTask;
import app.work.QueryCallbackRecord;
import app.diskcache.ShareBase;
import app.work.ServiceDispatcher;
import ads.banner.controller.MediaScanner;
import ads.banner.controller.MusicDatabase;
import ads.banner.controller.TrackItem;
import com.smaato.sdk.core.lifecycle.g_2;
import dynamite.loader.MediaFileManager;
import util.nativestrings.NativeStrings;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Subclass of MusicLibrary whose three overrides share the inherited lists, so a scan replaces the
 * list instances that later queries and typeOf calls read and extend.
 */
public final class MediaLoader extends MusicLibrary {

    @Override
    public EntryList queryItems(MediaItem key, PageAdapter pageAdapter) {
        // The empty list is the fallback result, so a null-free answer is returned even when a
        // branch throws before assigning anything.
        EntryList result = new EntryList();
        try {
            if (key != null) {
                try {
                    // Filtering reads the current tracks list; after a rescan has replaced it, the
                    // new instance is used.
                    EntryList source = tracks;
                    // key.type picks the category: 0 album, 1 folder, 2 artist, 3 queue, 4
                    // playlist, 5 recent, 9 favorites; any other value falls back to queueTracks.
                    switch (key.type) {
                        case 0:
                            for (int i = 0; i < source.size(); i++) {
                                // Every element of allTracks must be a MediaTrack. A failed cast
                                // is caught below and leaves only the matches found so far.
                                MediaTrack item = (MediaTrack) source.get(i);
                                // Album match compares ids only, so two albums that share an
                                // albumId are merged here.
                                if (key.id == item.albumId) {
                                    result.add(item);
                                    // Each match is passed to the adapter as it is found, so the
                                    // adapter sees items in list order before the method returns.
                                    if (pageAdapter != null) pageAdapter.updateAfterDelay(item);
                                }
                            }
                            break;
                        case 1:
                            for (int i = 0; i < source.size(); i++) {
                                MediaTrack item = (MediaTrack) source.get(i);
                                // A track belongs to a folder only if its direct parent directory
                                // equals key.path; subfolders do not match. A null key.path throws
                                // here, and the outer catch returns the matches collected so far.
                                if (key.path.equals(UriHelper.getParentDirectory(item.path))) {
                                    result.add(item);
                                    if (pageAdapter != null) pageAdapter.updateAfterDelay(item);
                                }
                            }
                            break;
                        case 2:
                            for (int i = 0; i < source.size(); i++) {
                                if (key.id == ((MediaTrack) source.get(i)).artistId) {
                                    MediaTrack item = (MediaTrack) source.get(i);
                                    result.add(item);
                                    if (pageAdapter != null) pageAdapter.updateAfterDelay(item);
                                }
                            }
                            break;
                        case 3:
                            // The shared list itself is returned, not a copy, so a caller that
                            // changes the result changes queueTracks.
                            result = queueTracks;
                            break;
                        case 4:
                            // A positive pageId means the selection answers the query itself; the
                            // cast to SelectionItem throws for other key types and the outer catch
                            // leaves result empty.
                            boolean processed = AppSettings.getInstance().pageId > 0;
                            if (processed) {
                                SelectionItem sel = (SelectionItem) key;
                                result = sel.collectMatches(pageAdapter);
                            } else {
                                // Proceed with the playlist query
                                String[] columns = new String[]{
                                        MediaStore.Audio.Playlists.Members.DISPLAY_NAME,
                                        MediaStore.Audio.Playlists.Members.DATA, MediaStore.Audio.Playlists.Members.AUDIO_ID,
                                        MediaStore.Audio.Playlists.Members.ARTIST, MediaStore.Audio.Playlists.Members.ARTIST_ID,
                                        MediaStore.Audio.Playlists.Members.ALBUM, MediaStore.Audio.Playlists.Members.DURATION,
                                        MediaStore.Audio.Playlists.Members.TITLE, MediaStore.Audio.Playlists.Members.ALBUM_ID,
                                        MediaStore.Audio.Playlists.Members.PLAY_ORDER}; // columns
                                // The playlist is addressed by key.id inside the volume named by
                                // the decoded string.
                                Uri playListUri = MediaStore.Audio.Playlists.Members.getContentUri(NativeStrings.getInstance().decodeString("Nzc1Njg3NDUzLDEwMjM3Mzg2NjUsMTgwMTY3MDc3NiwyNDIxMTUzNSwxMzYzNjE1NzQ2"), key.id);

                                Cursor cursor = null;
                                try {
                                    // Rows come back sorted by PLAY_ORDER, so result keeps the
                                    // playlist's own order.
                                    cursor = NetworkApplication.instance.getContentResolver().query(playListUri, columns, null,

                                            null, MediaStore.Audio.Playlists.Members.PLAY_ORDER, null);
                                    if (cursor != null && cursor.moveToFirst()) {
                                        do {

                                            // Columns are read by their index in the columns
                                            // array: 7 title, 1 path, 3 artist, 4 artist id, 5
                                            // album, 6 duration, 0 display name, 8 album id.
                                            String title = cursor.getString(cursor.getColumnIndex(columns[7]));
                                            String path = cursor.getString(cursor.getColumnIndex(columns[1]));

                                            // File.lastModified returns 0 for a missing file, so
                                            // tracks that no longer exist still get an id built
                                            // from 0 and their path.
                                            long size = new File(path).lastModified();
                                            String artistName = cursor.getString(cursor.getColumnIndex(columns[3]));
                                            long artistId = cursor.getLong(cursor.getColumnIndex(columns[4]));
                                            String albumName = cursor.getString(cursor.getColumnIndex(columns[5]));
                                            long duration = cursor.getLong(cursor.getColumnIndex(columns[6]));
                                            String displayName = cursor.getString(cursor.getColumnIndex(columns[0]));
                                            long albumId = cursor.getLong(cursor.getColumnIndex(columns[8]));
                                            // The track id is made from the file's modification
                                            // time and path, not from AUDIO_ID, so it matches ids
                                            // created elsewhere through makeId.
                                            long id = MediaFileManager.getInstance().makeId(size, path);
                                            MediaTrack item = new MediaTrack(title, path, id);
                                            item.setCategory(artistName);
                                            item.artistId = artistId;
                                            item.album = albumName;
                                            item.albumId = albumId;

                                            item.duration = duration;
                                            item.displayName = displayName;
                                            result.add(item);
                                            if (pageAdapter != null)
                                                pageAdapter.updateAfterDelay(item);

                                        } while (cursor.moveToNext());
                                    }
                                } catch (Exception e) {
                                    // A failure on any row stops the loop but keeps the rows
                                    // already added; the cursor is still closed below.
                                    e.printStackTrace();
                                } finally {
                                    if (cursor != null) cursor.close();
                                }
                            }
                            break;
                        case 5:
                            // Recent songs come back as the shared list; scanMedia with selection
                            // 5 replaces this field with a new list.
                            result = recentSongs;
                            break;
                        case 9:
                            result = favorites;
                            break;
                        default:
                            result = queueTracks;
                            break;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A null key is treated like the queue category.
                result = queueTracks;
            }
        } finally {
            // The finally block runs even after a caught failure, so the adapter's listener always
            // records the last query and whatever partial result it produced.
            if (pageAdapter != null) {
                // The listener record is created lazily on the first query that has an adapter and
                // is reused afterwards.
                if (mediaListener == null) mediaListener = new QueryCallbackRecord(this);
                mediaListener.query = key;
                mediaListener.result = result;
            }
        }
        return result;
    }

    @Override
    public void scanMedia(ProgressController progressController, int selection,
                          boolean loadImages) {
        // When hasAnalytics reports true, this branch neither records the controller nor scans
        // anything.
        if (NetworkApplication.instance.hasAnalytics()) {
            while (NetworkApplication.instance.hasAnalytics()) {
                NativeStrings.getInstance().decodeInts(new int[]{1292587101, 1785206322, 539308376, 605571373, 1125193258, 1398608502});
                Objects.requireNonNull(progressController.lock);
            }
        } else {
            // activeProgress is published before the lock is taken and cleared on every return
            // path below, except the superclass delegation.
            NetworkApplication.instance.activeProgress = progressController;
            // Holding the controller's lock keeps two scans that share the same controller from
            // running at once.
            synchronized (progressController.lock) {
                // Without the native library the superclass scan is used and none of the steps
                // below run.
                if (!NativeLibraryLoader.getInstance().loadLibrary(NativeLibraryLoader.lookupKeyThird)) {
                    super.scanMedia(progressController, selection, loadImages);
                    return;
                } else if (selection == 5) {
                    // Selection 5 rebuilds only the recent list; the worker thread fills it while
                    // this thread waits.
                    recentSongs = new EntryList();
                    Thread thread = new Thread(
                            new g_2(this, 21));
                    thread.start();
                    synchronized (this) {
                        try {
                            // wait returns on a notify of this object or after at most 10 seconds,
                            // so a slow worker may still be filling lists after the method goes
                            // on.
                            wait(10000L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    NetworkApplication.instance.activeProgress = null;
                    return;
                } else {
                    // All seven lists are replaced by new instances rather than cleared, so lists
                    // previously returned by queryItems keep their old contents.
                    pendingTracks = new EntryList();
                    sourceTracks = new EntryList();
                    tracks = new EntryList();
                    queueTracks = new EntryList();
                    favorites = new EntryList();
                    playlists = new EntryList();
                    artists = new EntryList();

                    // The AtomicReference lets the worker thread hand its collected path list back
                    // to this thread.
                    AtomicReference<ArrayList<String>> trackPaths = new AtomicReference<ArrayList<String>>(new ArrayList<String>());
                    Thread thread = new Thread(
                            new DispatchTask(20, this, trackPaths));
                    thread.start();

                    synchronized (this) {
                        try {
                            wait(10000L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {

                        AppSettings setting = AppSettings.getInstance();
                        // Ten slots are filled from settings, and slots 5 through 8 start at 0.
                        indices = new int[]{setting.mode, setting.level, setting.sortOrder,
                                setting.style, setting.pageCount, 0, 0, 0, 0, setting.limit2};
                        // The saved database is reused only when no pages remain and images were
                        // not requested; either condition forces the full MediaStore and file scan
                        // below.
                        if (!setting.hasRemainingPages() && !loadImages) {
                            if (progressController.activity != null) {
                                // The progress task is posted to the UI thread because the scan
                                // itself runs on the caller's thread.
                                progressController.activity.runOnUiThread(
                                        new ProgressTask(progressController, 1));

                            }
                            MediaDatabase.getInstance().loadSongs(tracks, queueTracks,
                                    favorites, pendingTracks, sourceTracks, artists, trackPaths.get(), progressController);
                        } else {
                            // Maps each audio file path to a kind code used by the file scan.
                            HashMap<String, Integer> map = new HashMap<>();
                            // The bar is set to 100 before the long scan starts.
                            progressController.showProgress(100);
                            try {
                                Uri allsongsuri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                                String[] cursor_cols = {
                                        MediaStore.Audio.Media.DATA,
                                        MediaStore.Audio.Media.IS_ALARM,
                                        MediaStore.Audio.Media.IS_NOTIFICATION,
                                        MediaStore.Audio.Media.IS_RINGTONE,
                                        MediaStore.Audio.Media.IS_MUSIC};

                                // The filter joins the four flag columns with decoded separators.
                                final String where = MediaStore.Audio.Media.IS_ALARM
                                        + NativeStrings.getInstance().decodeString("MTc4NjMzMzUyOCwzNzUyNTY0LDE3NTEyNzUzODUsNDA5MjcwNTQsMTQ3NzMyNzY0Myw3MjM1MTc0NzQsODc3OTg5MjQxLDY1NDkwNjIyMywxNDk0NTA1MDEz")
                                        + MediaStore.Audio.Media.IS_NOTIFICATION
                                        + NativeStrings.getInstance().decodeInts(new int[]{1279606855, 90859058, 539308387, 353108273, 1359561249})
                                        + MediaStore.Audio.Media.IS_RINGTONE
                                        + NativeStrings.getInstance().decodeString("MTc4NjMzMzUyOCwzNzUyNTY0LDE3NTEyNzUzODUsNDA5MjcwNTQsMTQ3NzYwMDc3OCw2Nzg2MjY2MTg=")
                                        + MediaStore.Audio.Media.IS_MUSIC
                                        + NativeStrings.getInstance().decodeBytes(new byte[]{78, 16, 84, 7, 40, 11, 6, 33, 3, 0, 20, 65, 86, 112, 122, 25, 80, 7, 62, 2, 36, 18, 5, 67, 82, 53, 36, 78, 118, 49, 29, 49, 27});
                                Cursor allsongscursor = NetworkApplication.instance.getContentResolver().query(allsongsuri,
                                        cursor_cols, where, null, null);
                                try {

                                if (allsongscursor != null && allsongscursor.moveToFirst()) {
                                    final int dataColumn = allsongscursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                                    final int notificationColumn = allsongscursor.getColumnIndex(MediaStore.Audio.Media.IS_NOTIFICATION);
                                    final int alarmColumn = allsongscursor.getColumnIndex(MediaStore.Audio.Media.IS_ALARM);
                                    final int ringtoneColumn = allsongscursor.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE);
                                    final int musicColumn = allsongscursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC);
                                    do {

                                        String data = allsongscursor.getString(dataColumn);
                                        boolean isalarm = allsongscursor.getInt(alarmColumn) > 0;
                                        boolean isnotification = allsongscursor.getInt(notificationColumn) > 0;
                                        boolean isringtone = allsongscursor.getInt(ringtoneColumn) > 0;
                                        boolean ismusic = allsongscursor.getInt(musicColumn) > 0;

                                        // Music takes priority, then notification, alarm and
                                        // ringtone; for example a file flagged both alarm and
                                        // notification gets 2, and a file with no flag set gets 7.
                                        map.put(data, ismusic ? 0 : isnotification ? 2 : isalarm ? 1 : isringtone ? 3 : 7);
                                    } while (allsongscursor.moveToNext());
                                }
                                } finally {
                                    if (allsongscursor != null) allsongscursor.close();
                                }

                            } catch (Exception ex) {
                                // A failed MediaStore query only leaves the map partly filled; the
                                // file scan still runs with it.
                                AppUtils.logDebugTrace(ex);
                            }

                            MediaScanner db = new MediaScanner();
                            String[] paths = db.scanFiles(progressController);
                            // Stored songs are cleared before scanFiles writes the freshly scanned
                            // set.
                            MediaDatabase.getInstance().clearSongs();
                            MusicDatabase musicDatabase = MediaDatabase.getInstance();
                            trackPaths.get();
                            musicDatabase.scanFiles(paths, tracks, queueTracks,
                                    favorites, pendingTracks, sourceTracks, artists, map, progressController);
                            // After a full scan with pages remaining, version 24 is stored so the
                            // next scan can take the database path; apply writes asynchronously.
                            if (setting.hasRemainingPages()) {
                                setting.version = 24;
                                SharedPreferences.Editor editor = setting.prefs.edit();
                                editor.putInt(setting.versionKey, setting.version);
                                editor.apply();
                            }
                        }
                        // These three steps run after both the database and scan paths, once the
                        // lists are filled.
                        SyncController.loadStates(tracks);
                        loadCache(true);
                        saveCounts();

                        NetworkApplication.instance.activeProgress = null;
                    } catch (Exception e) {
                        // Failures are swallowed; the only effect is clearing activeProgress,
                        // which the finally block does again.
                        NetworkApplication.instance.activeProgress = null;
                    } finally {
                        NetworkApplication.instance.activeProgress = null;
                    }
                }
            }
        }
    }

    @Override
    public int typeOf(MediaTrack track) {
        MediaTrack item = track;
        int count = 0;
        // Stays true unless a track with the same id is already in tracks.
        boolean newTrack = true;
        ServiceDispatcher readerBase = new ServiceDispatcher(19);
        try {
            // State 3 means the reader parsed the file, and only then is its metadata copied into
            // the track.
            int state = readerBase.initAndDispatch(track);
            if (state == 3) {
                // An empty tag title falls back to MediaItem.defaultName, and the id is then the
                // hash of that name, so all untitled albums share one albumId.
                track.album = ((ShareBase) readerBase.secondary).getTitle().isEmpty() ?
                        MediaItem.defaultName : ((ShareBase) readerBase.secondary).getTitle();
                HashMap cache = AppUtils.cache;
                track.albumId = track.album.hashCode();
                track.setCategory(((ShareBase) readerBase.secondary).getDescription().isEmpty() ?
                        MediaItem.defaultName : ((ShareBase) readerBase.secondary).getDescription());
                // artistId is the hash of track.artist after setCategory, so equal artist names
                // give equal ids.
                track.artistId = track.artist.hashCode();
                if (NativeLibraryLoader.getInstance().loadLibrary(NativeLibraryLoader.lookupKeyThird)) {
                    track.duration = new MediaScanner().readDuration(track.path);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null readerBase later skips artwork loading for a new album group.
            readerBase = null;
        }
        // With the native library present, the track is written to the database even if it is
        // already in memory.
        if (NativeLibraryLoader.getInstance().loadLibrary(NativeLibraryLoader.lookupKeyThird)) {

            MediaDatabase db = MediaDatabase.getInstance();
            SQLiteDatabase database = db.getWritableDatabase();
            db.upsertSong(database, track);
            database.close();
        }
        // Duplicate detection is by id only; a match makes item the stored entry and skips every
        // step below.
        for (MediaItem mediaItem : tracks) {
            if (mediaItem.id == track.id) {
                item = (MediaTrack) mediaItem;
                newTrack = false;
                break;
            }
        }

        if (newTrack) {

            // Only without the native library are missing fields filled from MediaStore by the
            // track's id.
            if (!NativeLibraryLoader.getInstance().loadLibrary(NativeLibraryLoader.lookupKeyThird)) {
                String[] columns = new String[]{
                        MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ARTIST_ID,
                        MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID,
                        MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.DISPLAY_NAME}; // columns
                String where = MediaStore.Audio.Media._ID + NativeStrings.getInstance().decodeBytes(new byte[]{83, 125, 37, 123, 40, 11, 35, 10, 55, 6, 3, 82, 65, 52, 48, 10, 75, 79, 42, 92, 54, 83, 70, 12, 25, 38, 127, 6, 48, 54, 29, 54, 65, 62, 17, 67, 91, 7, 36, 94, 107, 90, 36, 88, 1, 70, 13, 88, 15, 40, 41}) + item.id; // condition
                Cursor dataCursor = NetworkApplication.instance.getContentResolver().query(MediaStore.Audio.Media
                        .EXTERNAL_CONTENT_URI, columns, where, null, null, null);

                String title = MediaItem.defaultName;
                String artistName = MediaItem.defaultName;

                String albumName = MediaItem.defaultName;

                String displayName = MediaItem.defaultName;
                // Defaults when no row exists or a column is null: names get defaultName, ids -1,
                // duration 1.
                long albumId = -1;
                long artistId = -1;
                long duration = 1;
                if (dataCursor.moveToFirst()) {
                    final int titleColumn = dataCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                    final int artistColumn = dataCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                    final int artistIdColumn = dataCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID);
                    final int albumColumn = dataCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
                    final int albumIdColumn = dataCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
                    final int durationColumn = dataCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
                    final int displayNameColumn = dataCursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
                    if (!dataCursor.isNull(titleColumn)) {
                        title = dataCursor.getString(titleColumn);
                    }
                    if (!dataCursor.isNull(artistColumn)) {
                        artistName = dataCursor.getString(artistColumn);
                    }

                    if (!dataCursor.isNull(albumColumn)) {
                        albumName = dataCursor.getString(albumColumn);
                    }

                    if (!dataCursor.isNull(displayNameColumn)) {
                        displayName = dataCursor.getString(displayNameColumn);
                    }
                    if (!dataCursor.isNull(albumIdColumn)) {
                        albumId = dataCursor.getLong(albumIdColumn);
                    }
                    if (!dataCursor.isNull(artistIdColumn)) {
                        artistId = dataCursor.getLong(artistIdColumn);
                    }
                    if (!dataCursor.isNull(durationColumn)) {
                        duration = dataCursor.getLong(durationColumn);
                    }
                    // A null title keeps the item's current title, while other null names fall
                    // back to defaultName.
                    item.setTitle(title == null
                            ? item.title : title);
                    item.setCategory(artistName == null
                            ? MediaItem.defaultName : artistName);
                    item.artistId = artistId;
                    item.album = albumName == null ? MediaItem.defaultName : albumName;
                    item.albumId = albumId;
                    item.duration = duration;
                    item.displayName = displayName == null ? MediaItem.defaultName : displayName;
                    // 22 marks metadata taken from MediaStore; 2 marks no row found or the library
                    // branch.
                    count += 22;
                } else {
                    count += 2;
                }
                dataCursor.close();
            } else {
                count += 2;
            }
            // The finder supplies sorted insert positions; the third argument selects the ordering
            // per list (3 for tracks, 2 for artists, 0 for albums).
            IndexFinder sorter = new IndexFinder(this, 17);

            if (item.type == 3)
                queueTracks.add(sorter.binarySearch(item, queueTracks, 3), item);
            if (item.type == 9) {
                // Favorites are stored wrapped in a TrackItem and also written to the record
                // database as a one-item list.
                favorites.add(sorter.binarySearch(item, favorites, 3), new TrackItem(item));
                EntryList newItems = new EntryList();
                newItems.add(item);
                MediaRecordDatabase.getInstance(NetworkApplication.instance).insertRecords(newItems);
            }
            // tracks is appended to, not sorted, so its order is insertion order.
            tracks.add(item);
            count += 200;
            // Updates go to the current activity only when it is a PlayerBaseActivity; otherwise
            // the lists change silently.
            PlayerBaseActivity activity = NetworkApplication.instance.currentActivity instanceof PlayerBaseActivity ?
                    (PlayerBaseActivity) NetworkApplication.instance.currentActivity : null;
            if (activity != null) {
                // The first argument names the list (0 album, 1 folder, 2 artist, 3 track) and the
                // code 1004 marks an insert, 1005 a change to an existing group.
                activity.postUpdate(3, 1004, item);
            }

            // Folder, artist and album grouping happens only for type 3 tracks.
            if (item.type == 3) {

                // Folder groups are ArtistEntry items in the artists list, keyed by the track's
                // parent directory.
                String folderGroupName = UriHelper.getParentDirectory(item.path);
                boolean foundGroup = false;
                for (int i = 0, artistsSize = artists.size(); i < artistsSize; i++) {
                    ArtistEntry groupItem = (ArtistEntry) artists.get(i);
                    if (folderGroupName.equals(groupItem.path)) {
                        count += 1000;
                        foundGroup = true;
                        groupItem.childCount++;
                        long totalSize = groupItem.totalSize;
                        // A totalSize of -3 is left as it is instead of being added to.
                        if (totalSize != -3L) {
                            groupItem.totalSize = totalSize + item.getTotalSize();
                        }
                        if (activity != null) {
                            activity.postUpdate(1, 1005, groupItem);
                        }
                        break;
                    }
                }
                if (!foundGroup) {
                    count += 2000;
                    ArtistEntry groupItem = new ArtistEntry(folderGroupName);
                    groupItem.childCount = 1;
                    // New folder groups are appended at the end, unlike the sorted inserts for
                    // artists and albums.
                    artists.add(groupItem);
                    artists.indexOf(groupItem);
                    if (activity != null) {
                        activity.postUpdate(1, 1004, groupItem);
                    }
                }

                boolean foundincategory = false;
                for (int i = 0, categoriesSize = sourceTracks.size(); i < categoriesSize; i++) {
                    // Artist groups are PlaybackItem entries in sourceTracks, matched by artistId.
                    PlaybackItem categoryItem = (PlaybackItem) sourceTracks.get(i);
                    if (categoryItem.id == item.artistId) {
                        count += 10000;
                        foundincategory = true;
                        categoryItem.childCount++;
                        long totalSize = categoryItem.totalSize;
                        if (totalSize != -3L) {
                            categoryItem.totalSize = totalSize + item.getTotalSize();
                        }
                        break;
                    }
                }
                if (!foundincategory) {
                    count += 20000;
                    PlaybackItem categoryItem = new PlaybackItem(item.artistId,
                            item.artist);
                    categoryItem.childCount = 1;
                    // The new artist group is inserted at its sorted position with ordering 2.
                    int insertAt = sorter.binarySearch(categoryItem, sourceTracks, 2);
                    sourceTracks.add(insertAt, categoryItem);
                    if (activity != null) {
                        activity.postUpdate(2, 1004, categoryItem);
                    }
                }

                boolean foundCache = false;
                for (int i = 0, cachesSize = pendingTracks.size(); i < cachesSize; i++) {
                    // Album groups are OrderedEntry entries in pendingTracks, matched by albumId.
                    OrderedEntry cacheItem = (OrderedEntry) pendingTracks.get(i);

                    if (cacheItem.id == item.albumId) {

                        count += 100000;
                        foundCache = true;
                        cacheItem.childCount++;
                        long totalSize = cacheItem.totalSize;

                        if (totalSize != -3L) {
                            cacheItem.totalSize = totalSize + item.getTotalSize();
                        }
                        break;
                    }
                }
                if (!foundCache) {
                    count += 200000;
                    OrderedEntry cacheItem = new OrderedEntry(item.album,
                            item.artist, item.albumId);
                    cacheItem.childCount = 1;
                    // Artwork is loaded only for a new album group and only if the earlier
                    // metadata read did not throw.
                    if (readerBase != null) {
                        try {
                            // A fresh reader is used for the artwork, and its secondary is cleared
                            // after the load attempt.
                            ServiceDispatcher base = new ServiceDispatcher(19);
                            int state = base.initAndDispatch(item);
                            Bitmap bitmap = null;
                            if (state == 3) {

                                try {
                                    bitmap = ((ShareBase) base.secondary).loadBitmap(item.title);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            ((ShareBase) base.secondary).clear();
                            // Only a decoded bitmap is cached, under the new album group.
                            if (bitmap != null)
                                ImageCache2.getInstance().put(cacheItem, bitmap,
                                        true, NativeStrings.getInstance().decodeString(""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The new album group is inserted at its sorted position with ordering 0.
                    int insertAt = sorter.binarySearch(cacheItem, pendingTracks, 0);
                    pendingTracks.add(insertAt, cacheItem);
                    if (activity != null) {
                        activity.postUpdate(0, 1004, cacheItem);
                    }
                }

            }
        }
        // The returned code is built from the added constants and carries no track data.
        return count;
    }
}
