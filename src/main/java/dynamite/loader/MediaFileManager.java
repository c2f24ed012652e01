/*
 * Deletes media items from storage and keeps the shared music library's groups in step.
 * deleteMedia picks one of two paths: content-resolver deletion with a documents-provider
 * fallback, or deleteTrack and deleteAll, which delete files directly and then drop media store
 * rows. Every successful track deletion ends in releaseCounters, which shrinks or removes the
 * group, album entry and folder that held the track. The same class also answers type lookups, id
 * generation and loader-version choice. Its instance methods createCollection and createService
 * pick their result from the type field, and getInstance lazily keeps one shared instance with
 * type 13.
 */
package dynamite.loader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.media.d_2;

import app.cache.ImageCache2;
import app.cache.MediaDatabase;
import app.cache.MediaItem;
import app.cache.SelectionItem;
import app.content.AppUtils;
import app.content.EntryList;
import app.content.MusicLibrary;
import app.diskcache.NativeLibraryLoader;
import app.diskcache.OrderedEntry;
import app.documents.DocumentFile;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.media.bluetooth.MediaTrack;
import app.media3.CodeMapper;
import app.overlay.TaskDispatcher;
import app.playlist.PlaylistBaseActivity;
import app.storage.StorageProvider;
import app.text.DispatcherProvider;
import app.text.ProbeSession;
import app.text.SelectionEvent;
import app.text.ServiceHolder;
import app.util.NullChecker;

import compat.SdkVersionCheck;

import config.ConfigSource;

import folders.ArtistEntry;

import factory.InstanceFactory;

import app.media2.UriHelper;

import java.io.File;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Pattern;

import app.player2.PlaybackItem;

import policy.ModulePolicy;

import prefs.PrefsRegistry;

import provider.ServiceProvider;

import selection.SelectionResult;

import storage.db.MediaRecordDatabase;

import util.nativestrings.NativeStrings;

public final class MediaFileManager implements LogWriter, SelectionEvent, ModulePolicy, InstanceFactory, ConfigSource, ServiceProvider {
    /**
     * Created on the first getInstance call with type 13.
     */
    public static MediaFileManager instance;
    /**
     * Selects the result of createCollection and createService; the no-argument constructor sets
     * 13.
     */
    public int type;

    public MediaFileManager() {
        this.type = 13;
    }

    public MediaFileManager(int i) {
        this.type = i;
    }

    /**
     * Maps an item's type code to a localized label. Type 3 and every unlisted code share one
     * string, and types 6 and 11 share another.
     */
    public static String getTypeLabel(MediaItem mediaItem, PlaylistBaseActivity playlistBaseActivity) {
        int i = mediaItem.type;
        if (i == 0) {
            return playlistBaseActivity.getLocalizedString(2131886561);
        }
        if (i == 1) {
            return playlistBaseActivity.getLocalizedString(2131886330);
        }
        if (i == 2) {
            return playlistBaseActivity.getLocalizedString(2131886757);
        }
        if (i == 3) {
            return playlistBaseActivity.getLocalizedString(2131886704);
        }
        if (i != 4) {
            if (i != 6) {
                // Types 7, 8 and 11 are resolved here; any other code falls through to the same
                // label as type 3.
                return i != 7 ? i != 8 ? i != 11 ? playlistBaseActivity.getLocalizedString(2131886704) : playlistBaseActivity.getLocalizedString(2131886319) : playlistBaseActivity.getLocalizedString(2131886579) : playlistBaseActivity.getLocalizedString(2131886341);
            }
            return playlistBaseActivity.getLocalizedString(2131886319);
        }
        return playlistBaseActivity.getLocalizedString(2131886581);
    }

    /**
     * The type codes 3, 6, 7, 8 and 9 are the ones the deletion code handles as single tracks.
     */
    public static boolean isTrack(MediaItem mediaItem) {
        int i = mediaItem.type;
        if (i == 3 || i == 6 || i == 7 || i == 8 || i == 9) {
            return true;
        }
        return false;
    }

    public boolean isMediaType(MediaItem mediaItem) {
        return isTrack(mediaItem);
    }

    /** Whether the item's file or folder can be changed directly; items without a path are the app's own. */
    public boolean canWrite(MediaItem mediaItem) {
        if (mediaItem instanceof MediaTrack) {
            return AppUtils.canWriteToPath(((MediaTrack) mediaItem).path);
        }
        if (mediaItem instanceof ArtistEntry) {
            return AppUtils.canWriteToPath(((ArtistEntry) mediaItem).path);
        }
        return true;
    }

    public static boolean isSpecialType(MediaItem mediaItem) {
        return mediaItem.type == 100;
    }

    /**
     * The absolute path hash, then decoded text, then the last eight decimal digits of j are
     * joined and parsed as one long. For example, j = 1700000000123 contributes 1700000000123 %
     * 100000000 = 123.
     */
    public static long generateId(long j, String str) {
        return Long.parseLong(Math.abs(str.hashCode()) + NativeStrings.getInstance().decodeString("") + (j % 100000000));
    }

    /** The id of a file that has no media store id: made from its path and modified time. */
    public long makeId(long modified, String path) {
        return generateId(modified, path);
    }

    /**
     * Same result as makeId for the same arguments.
     */
    public long getId(long modified, String path) {
        return generateId(modified, path);
    }

    /**
     * Returns the track when its file is gone afterwards, and null when there is no content uri,
     * when no document can be found for an unwritable path, or when deletion failed and the file
     * still exists.
     */
    public static MediaTrack deleteTrack(MediaTrack mediaTrack) {
        NetworkApplication networkApplication = NetworkApplication.instance;
        Uri uri = AppUtils.getContentUri(mediaTrack);
        if (uri == null) {
            return null;
        }
        File file = new File(mediaTrack.path);
        boolean exists = file.exists();
        boolean delete;
        if (exists) {
            // A writable path is deleted through java.io.File; any other path is deleted through
            // the documents tree.
            if (AppUtils.canWriteToPath(mediaTrack.path)) {
                delete = file.delete();
            } else {
                DocumentFile document = AppUtils.findDocumentFile(file.getAbsolutePath());
                if (document == null) {
                    return null;
                }
                delete = document.delete();
                // A failed document delete still counts if the document no longer exists, so a
                // file that vanished anyway is treated as removed.
                if (!delete) {
                    exists = document.exists();
                }
            }
        } else {
            delete = false;
        }
        // Only drop the media store entry once the file itself is gone
        if (delete || !exists) {
            // A TaskDispatcher of kind 7 is started on its own thread before the media store row
            // is removed.
            new Thread(new TaskDispatcher(7, networkApplication, mediaTrack)).start();
            try {
                NetworkApplication.instance.getContentResolver().delete(uri, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // In finally, so the registry entry is looked up again even when the resolver
                // delete throws.
                mediaTrack.registryEntry = networkApplication.library.resolve(mediaTrack);
            }
        } else {
            return null;
        }
        // Group counts are adjusted only for tracks that reached this point.
        releaseCounters(NetworkApplication.instance.library, mediaTrack);
        return mediaTrack;
    }

    /**
     * Deletes every track covered by the item and returns the tracks that were actually deleted.
     * The result is null only on the direct-file path, for unhandled types or a failed
     * single-track delete.
     */
    public static EntryList deleteMedia(MediaItem mediaItem, PlaylistBaseActivity playlistBaseActivity) {
        EntryList result = null;
        // Decides between content-resolver deletion and deleting files directly.
        if (AppUtils.useContentResolver()) {
            ArrayList arrayList = new ArrayList();
            switch (mediaItem.type) {
                case 0:
                case 1:
                case 2:
                case 11:
                    // Group types 0, 1, 2 and 11 expand to all their tracks in the library.
                    arrayList.addAll(NetworkApplication.instance.library.getTracks(mediaItem, null));
                    break;
                case 3:
                case 6:
                case 7:
                case 8:
                case 9:
                    arrayList.add((MediaTrack) mediaItem);
                    break;
                case 4:
                    // Type 4 returns here, so the image cache entry below is not removed on this
                    // path.
                    return removeFromPrefs(mediaItem);
                default:
                    break;
            }
            EntryList entryList = new EntryList();
            result = entryList;
            try {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    MediaTrack mediaTrack = (MediaTrack) it.next();
                    try {
                        NetworkApplication.instance.getContentResolver().delete(AppUtils.getContentUri(mediaTrack), null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On Android 10+ fall back to deleting through the documents provider
                        if (Build.VERSION.SDK_INT >= 29 && SdkVersionCheck.isRecoverable(e)) {
                            Uri uri;
                            try {
                                // A failure to get a document uri asks the user for storage access
                                // and aborts the whole operation.
                                uri = MediaStore.getDocumentUri(playlistBaseActivity, AppUtils.getContentUri(mediaTrack));
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                StorageProvider storageProvider = StorageProvider.getInstance();
                                String path = null;
                                // A file path is passed only when exactly one track is being
                                // deleted.
                                if (arrayList.size() == 1) {
                                    path = mediaTrack.path;
                                }
                                storageProvider.postStorageTask(playlistBaseActivity, path, false, true);
                                // Thrown out of the loop; the outer catch rethrows it, so tracks
                                // already deleted stay deleted but the caller receives no list.
                                throw new SecurityException(NativeStrings.getInstance().decodeBytes(new byte[]{}));
                            }
                            try {
                                DocumentsContract.deleteDocument(playlistBaseActivity.getContentResolver(), uri);
                            } catch (Exception e5) {
                                // The file stays, so the track is not counted as deleted
                                continue;
                            }
                        } else {
                            continue;
                        }
                    }
                    // Only tracks whose resolver or document delete succeeded reach here and end
                    // up in the result.
                    MediaRecordDatabase.getInstance(playlistBaseActivity).refreshFileEntries(mediaTrack);
                    mediaTrack.registryEntry = NetworkApplication.instance.library.resolve(mediaTrack);
                    releaseCounters(NetworkApplication.instance.library, mediaTrack);
                    entryList.add(mediaTrack);
                }
            } catch (SecurityException e3) {
                throw e3;
            } catch (Exception e4) {
                // Any other exception ends the loop, and the tracks deleted so far are still
                // returned.
                e4.printStackTrace();
            }
        } else {
            // Direct-file path: groups go through deleteAll, single tracks through deleteTrack and
            // type 4 through removeFromPrefs.
            switch (mediaItem.type) {
                case 0: {
                    MusicLibrary musicLibrary = NetworkApplication.instance.library;
                    EntryList orderedEntries = musicLibrary.pendingTracks;
                    result = deleteAll(mediaItem, musicLibrary);
                    break;
                }
                case 1: {
                    MusicLibrary musicLibrary = NetworkApplication.instance.library;
                    EntryList artistEntries = musicLibrary.artists;
                    result = deleteAll(mediaItem, musicLibrary);
                    break;
                }
                case 2: {
                    MusicLibrary musicLibrary = NetworkApplication.instance.library;
                    EntryList playbackItems = musicLibrary.sourceTracks;
                    result = deleteAll(mediaItem, musicLibrary);
                    break;
                }
                case 3:
                case 6:
                case 7:
                case 8:
                case 9: {
                    // A failed single delete leaves result null, not empty.
                    MediaTrack mediaTrack = deleteTrack((MediaTrack) mediaItem);
                    if (mediaTrack != null) {
                        result = new EntryList(1);
                        result.add(mediaTrack);
                    }
                    break;
                }
                case 4:
                    result = removeFromPrefs(mediaItem);
                    break;
                case 11: {
                    AppUtils.logLong(NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeString("") + mediaItem);
                    MusicLibrary musicLibrary = NetworkApplication.instance.library;
                    musicLibrary.createRecentList();
                    result = deleteAll(mediaItem, musicLibrary);
                    break;
                }
                default:
                    break;
            }
            // Media database rows are cleaned up only when this library load succeeds and
            // something was deleted.
            if (NativeLibraryLoader.getInstance().loadLibrary(NativeLibraryLoader.lookupKeyThird)) {
                MediaDatabase mediaDatabase = MediaDatabase.getInstance();
                if (result != null) {
                    SQLiteDatabase writableDatabase = mediaDatabase.getWritableDatabase();
                    Iterator it2 = result.iterator();
                    while (it2.hasNext()) {
                        MediaTrack mediaTrack2 = (MediaTrack) it2.next();
                        String whereClause = CodeMapper.appendDecoded(NativeStrings.getInstance(), new byte[]{}, new StringBuilder("_data"));
                        // Removes the rows whose _data column matches each deleted track's path.
                        writableDatabase.delete(mediaDatabase.tableName, whereClause, new String[]{mediaTrack2.path});
                    }
                    writableDatabase.close();
                }
            }
        }
        // Reached by both paths except for the early type 4 return and a thrown SecurityException.
        ImageCache2.getInstance().remove(mediaItem);
        return result;
    }

    /**
     * Deletes each track of the item with deleteTrack and keeps only the ones that succeeded, so
     * the list can be shorter than the group.
     */
    public static EntryList deleteAll(MediaItem mediaItem, MusicLibrary musicLibrary) {
        AbstractCollection tracks = musicLibrary.getTracks(mediaItem, null);
        EntryList entryList = new EntryList(tracks.size());
        Iterator it = tracks.iterator();
        while (it.hasNext()) {
            MediaTrack deleted = deleteTrack((MediaTrack) it.next());
            if (deleted != null) {
                entryList.add(deleted);
            }
        }
        return entryList;
    }

    /**
     * Removes a saved selection: its preferences file is cleared and its name is dropped from the
     * registry's stored name list. The item must be a SelectionItem, or the cast fails.
     */
    public static EntryList removeFromPrefs(MediaItem mediaItem) {
        AppUtils.logLong(MediaFileManager.class.getSimpleName(), NativeStrings.getInstance().decodeInts(new int[]{}));
        PrefsRegistry prefsRegistry = PrefsRegistry.getInstance();
        SelectionItem selectionItem = (SelectionItem) mediaItem;
        NetworkApplication.instance.getSharedPreferences(selectionItem.prefsName, 0).edit().clear().apply();
        String names = prefsRegistry.names;
        String separator = PrefsRegistry.separator;
        String[] parts = names.split(Pattern.quote(separator));
        // Rebuild the stored name list without the removed entry
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            // Empty parts are skipped, so repeated separators in the stored list collapse.
            if (!parts[i].equals(selectionItem.prefsName) && !parts[i].isEmpty()) {
                builder.append(d_2.k(new StringBuilder(), parts[i], separator));
            }
        }
        // A trailing separator is cut off at its last occurrence; with a comma separator, "a,c,"
        // would become "a,c".
        prefsRegistry.names = (builder.toString().endsWith(separator) ? new StringBuilder(builder.substring(0, builder.lastIndexOf(separator)))
                : builder).toString();
        prefsRegistry.preferences.edit().putString(prefsRegistry.namesKey, prefsRegistry.names).apply();
        // Always empty, because no tracks are deleted for a selection.
        return new EntryList();
    }

    /**
     * Turns a title into a file-name-safe string of at most 100 characters.
     */
    public static String sanitizeFileName(String str) {
        if (str == null) {
            // Null gets the default name plus a random non-negative int, so repeated calls differ.
            return MediaItem.defaultName + new Random().nextInt(Integer.MAX_VALUE);
        }
        if (str.length() > 100) {
            // Truncation happens before replacement, so a 150-character title keeps only its first
            // 100 characters.
            str = str.substring(0, 100);
        }
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (charAt < ' ' || charAt == '*' || charAt == '/' || charAt == '\\' || charAt == ':' || charAt == '<' || charAt == '>' || charAt == '?' || charAt == '|' || charAt == '+' || charAt == ',' || charAt == '.' || charAt == ';' || charAt == '=' || charAt == '[' || charAt == ']' || charAt == '\"' || charAt == '(' || charAt == ')') {
                // replace swaps every occurrence at once and keeps the length, so the index stays
                // valid; "a/b.c" becomes "a b c".
                str = str.replace(charAt, ' ');
            }
        }
        return str.replace(NativeStrings.getInstance().decodeString(""), NativeStrings.getInstance().decodeString(""));
    }

    /**
     * Takes one deleted track off the group, album entry and folder that contain it. Types 6 to 9
     * leave every group unchanged. In each collection only the first match is changed.
     */
    public static void releaseCounters(MusicLibrary musicLibrary, MediaTrack mediaTrack) {
        int type = mediaTrack.type;
        if (type != 6 && type != 7 && type != 8 && type != 9) {
            // Each matching group loses one track; an emptied group is removed
            Iterator it = musicLibrary.sourceTracks.iterator();
            while (it.hasNext()) {
                PlaybackItem playbackItem = (PlaybackItem) it.next();
                // Groups in sourceTracks are matched against the track's artistId.
                if (playbackItem.id != mediaTrack.artistId) {
                    continue;
                }
                int count = playbackItem.childCount;
                // A group with fewer than two children is removed, and its count and duration are
                // reset.
                if (count < 2) {
                    it.remove();
                    playbackItem.childCount = 0;
                    playbackItem.duration = -3L;
                } else {
                    count--;
                    playbackItem.childCount = count;
                    // Otherwise the count and duration shrink by one track. For example, 5
                    // children lasting 1000 with a track of 300 become 4 lasting 700. A negative
                    // result is replaced by -3.
                    if ((playbackItem.duration -= mediaTrack.getDuration()) < 0L) {
                        playbackItem.duration = -3L;
                    }
                }
                break;
            }
            Iterator it2 = musicLibrary.pendingTracks.iterator();
            while (it2.hasNext()) {
                OrderedEntry orderedEntry = (OrderedEntry) it2.next();
                // Entries in pendingTracks are matched against the track's albumId.
                if (orderedEntry.id != mediaTrack.albumId) {
                    continue;
                }
                int count = orderedEntry.childCount;
                if (count < 2) {
                    it2.remove();
                    orderedEntry.childCount = 0;
                    orderedEntry.duration = -3L;
                } else {
                    count--;
                    orderedEntry.childCount = count;
                    if ((orderedEntry.duration -= mediaTrack.getDuration()) < 0L) {
                        orderedEntry.duration = -3L;
                    }
                }
                break;
            }
            AbstractCollection artistEntries = musicLibrary.artists;
            // Folders are matched by the track's parent directory path, not by an id.
            String parentDirectory = UriHelper.getParentDirectory(mediaTrack.path);
            Iterator it3 = artistEntries.iterator();
            ArtistEntry artistEntry;
            do {
                if (!it3.hasNext()) {
                    return;
                }
                artistEntry = (ArtistEntry) it3.next();
            } while (!artistEntry.path.equals(parentDirectory));
            int count = artistEntry.childCount;
            if (count < 2) {
                it3.remove();
                artistEntry.childCount = 0;
                artistEntry.duration = -3L;
                return;
            }
            count--;
            artistEntry.childCount = count;
            if ((artistEntry.duration -= mediaTrack.getDuration()) < 0L) {
                artistEntry.duration = -3L;
            }
        }
    }

    /**
     * Lazily creates the shared instance; later calls return the same object whatever its type.
     */
    public static MediaFileManager getInstance() {
        if (instance == null) {
            instance = new MediaFileManager(13);
        }
        return instance;
    }

    /**
     * The argument is ignored; this instance always has type 3.
     */
    public MediaFileManager(Object obj) {
        this.type = 3;
    }

    public MediaFileManager(int i, int i2) {
        // Only 9 and 10 are kept; any other first argument becomes 8, and the second is ignored.
        // For example, (9, 0) gives 9 and (5, 0) gives 8.
        this(i == 9 || i == 10 ? i : 8);
    }

    /**
     * Despite its name, this checks whether paths are writable. Types 0 and 2 need every track
     * writable, types 1, 3 and 6 to 9 check their own path, type 4 always passes, and any other
     * type fails.
     */
    public static boolean allFilesExist(MediaItem mediaItem) {
        int i = mediaItem.type;
        switch (i) {
            case 0:
            case 2: {
                // A group with no tracks passes.
                Iterator it = NetworkApplication.instance.library.getTracks(mediaItem, null).iterator();
                while (it.hasNext()) {
                    if (!AppUtils.canWriteToPath(((MediaTrack) it.next()).path)) {
                        return false;
                    }
                }
                return true;
            }
            case 1:
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
                return AppUtils.canWriteToPath(mediaItem.path);
            case 4:
                return true;
            default:
                return false;
        }
    }

    /**
     * Result 0 when neither version exists, -1 when the local version is newer, and 1 otherwise.
     * For example, local 5 and remote 3 give -1, local 3 and remote 5 give 1, and equal versions 4
     * and 4 give 1.
     */
    @Override
    public SelectionResult chooseLoader(Context context, String str, VersionProvider versionProvider) {
        SelectionResult selectionResult = new SelectionResult();
        int localVersion = versionProvider.getLocalVersion(context, str);
        selectionResult.localVersion = localVersion;
        int remoteVersion = versionProvider.getRemoteVersion(context, str, true);
        selectionResult.remoteVersion = remoteVersion;
        if (localVersion == 0 && remoteVersion == 0) {
            selectionResult.selection = 0;
        } else if (remoteVersion < localVersion) {
            selectionResult.selection = -1;
        } else {
            selectionResult.selection = 1;
        }
        return selectionResult;
    }

    /**
     * Type 0 gives a TreeMap, type 1 a TreeSet and any other type an ArrayList.
     */
    @Override
    public Object createCollection() {
        switch (this.type) {
            case 0:
                return new TreeMap();
            case 1:
                return new TreeSet();
            default:
                return new ArrayList();
        }
    }

    /**
     * Type 2 returns the shared handler itself; every other type builds a ProbeSession on each
     * call.
     */
    @Override
    public Object createService() {
        switch (this.type) {
            case 2: {
                Handler handler = ServiceHolder.handler;
                NullChecker.checkNotNull(handler);
                return handler;
            }
            default: {
                DispatcherProvider dispatcherProvider = ServiceHolder.dispatcher;
                NullChecker.checkNotNull(dispatcherProvider);
                // A new session wraps the shared dispatcher on every call, so callers do not share
                // sessions.
                return new ProbeSession(dispatcherProvider);
            }
        }
    }
}
