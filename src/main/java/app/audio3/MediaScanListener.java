/*
 * Handles the end of a media scan by bringing a cached MediaItem in line with the scanned file,
 * then waking a thread that waits on the task's lock. The owner is a BannerTimeoutTask. Its item,
 * path, category, name and lock fields carry the state shared with the waiting side. When
 * AppUtils.isScopedStorage() is false or the device is below API 29, the item is updated from the
 * task's own values. Otherwise the matching row is found in the external audio MediaStore table
 * and its columns are copied in. After that, the item is re-keyed in CacheIndex if its name
 * changed, may be saved to MediaDatabase, and the lock is notified on success and failure alike.
 */
package app.audio3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.cache.MediaItem;

import app.content.AppUtils;

import i2.BannerTimeoutTask;

import app.bridge.CacheIndex;

import app.diskcache.NativeLibraryLoader;
import platform.loader.ScanLock;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

import app.cache.MediaDatabase;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * Chooses what onScanCompleted does: 0 ignores the scan, and any other value runs the update
     * path.
     */
    public final int mode;
    /**
     * Any non-zero mode casts this to BannerTimeoutTask, so it must hold one for those modes.
     */
    public final Object owner;

    public MediaScanListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onScanCompleted(String s, Uri uri) {
        switch (mode) {
            default: {
                try {
                    BannerTimeoutTask task = (BannerTimeoutTask) owner;
                    // Captured before any field changes, so the comparison with the task's name
                    // further down can tell whether the cache entry has to move.
                    String oldKey = ((MediaItem) task.item).oldKey;
                    // The MediaStore branch needs both scoped storage and API 29 or higher; if
                    // either is missing, the update uses only the task's values.
                    if (!AppUtils.isScopedStorage() || Build.VERSION.SDK_INT < 29) {
                        // Path and category are replaced only when the item already has both,
                        // while the name is always set. Size and dateAdded hold hash codes: size
                        // is recomputed only when the path differs, and dateAdded is recomputed
                        // every time this block runs.
                        if (((MediaItem) task.item).filePath != null && ((MediaItem) task.item).category != null) {
                            if (!((MediaItem) task.item).filePath.equals((String) task.path)) {
                                ((MediaItem) task.item).filePath = (String) task.path;
                                ((MediaItem) task.item).size = ((MediaItem) task.item).filePath.hashCode();
                            }
                            ((MediaItem) task.item).setCategory((String) task.category);
                            ((MediaItem) task.item).dateAdded = ((MediaItem) task.item).category.hashCode();
                        }
                        ((MediaItem) task.item).setDisplayName((String) task.name);
                    } else {
                        Uri mediaUri;
                        // A scan can report a null uri, so the media uri is rebuilt from the
                        // item's trackId by way of its document uri.
                        if (uri == null) {
                            Uri documentUri = MediaStore.getDocumentUri(NetworkApplication.instance, AppUtils.getTrackUriById(((MediaItem) task.item).trackId));
                            mediaUri = MediaStore.getMediaUri(NetworkApplication.instance, documentUri);
                        } else {
                            mediaUri = uri;
                        }
                        // Reads every row of the external audio table with all columns; the loop
                        // below finds the match itself instead of using a selection.
                        Cursor cursor = NetworkApplication.instance.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
                        // Any exception in this branch, including from parsing or column reads,
                        // reaches the outer catch, which still notifies the lock.
                        try {
                        // An empty or null result leaves the item unchanged and moves on to the
                        // re-key and save steps.
                        if (cursor != null && cursor.moveToFirst()) {
                            int idColumn = cursor.getColumnIndex("_id");
                            int artistIdColumn = cursor.getColumnIndex("artist_id");
                            int albumIdColumn = cursor.getColumnIndex("album_id");
                            int durationColumn = cursor.getColumnIndex("duration");
                            int displayNameColumn = cursor.getColumnIndex("_display_name");
                            // Walks the rows until the one whose id ends the scanned uri, then copies its columns
                            while (true) {
                                long id = cursor.getLong(idColumn);
                                // A row matches when its id equals the number parsed from the uri
                                // text, starting one character past the last occurrence of the
                                // decoded string. For example, a tail of 42 compares against id
                                // 42. A tail that is not a number makes parseLong throw. The uri
                                // text and the decoded string are recomputed for every row tested.
                                if (id == Long.parseLong(mediaUri.toString().substring(mediaUri.toString().lastIndexOf(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString("MTAxNzI2MjA4LDE3OTAyMzg2LDM4NjIxNjUwNywyMDEzNDY2MTEyLDY1NjYxMDg4Nyw2NjA4MSwyNTkwMDkzOTIsMTE4MDk2NDE2LDIwMTU4MjE4ODAsNjA0NjUxODA4LDU3MDQzOTI0Miw2NzExMzU0NSwzMDgxNTkxLDM3MDQ4OTkwOSwyMDQ3MDE3NDcyLDYyMzA2NTE1NSwzNTAwNDAwNywyMjU0NTgwMzUsMTE4MTA0MTcxLDIwNjU2OTk4OTksNjU0OTI3NjUxLDUzNzkzNDM0OCw2ODE2NTEzMSwzNzY5MjI3NywzODcyNTMzMDcsMjA0NzAyODIyNCw2MDczMjg3NzMsNTM0MjQxNzQsMjI0Mjc1MjU2LDY5NDc5NDY3LDIwNjUyNDk5MDQsNjIzMzM2NzM5LDU1NzcyMjEyMSwxMTc0NTE4NTEsMzc2OTYzNjksMzM2OTIwNzAxLDIwMzAzMTc1ODMsNjI0MTA1MDI1LDMwODk0NTUsMjQxMTgzNTM4LDExOTgwMDQyOSwyMDE2ODgxMjY2LDYwNzYxNjgxMCw1NzQ1MDI0NjgsODY5MDg5MzAsMzY2MzY5OTEsMzcwNDg1ODE5LDIwNDcwMjUxNjcsNjQwODg0MjMyLDU0NDc0Nzg5LDIyNDI3NjI4MywxMjA4NjI4MjUsMjAxNjg3MjUwNCw2NDAxMTY1MTMsNTUzNjU5OTczLDg0OTQ5MDAzLDMzNjMzMDg1LDM4NjIwNDcyNiwyMDQ4MDY4MTYzLDYwNzMyNzc1NCwzNDY3OTkxMSwyNDEwNDI4MDEsNjg3NTI5MjksMjAxNjg4NTM2Myw2NTQ5MjY2MzgsNTM3OTMxMjc3LDExNzQ0ODcxOSwxNzkwNjQ5MywzMzY5MjA3MDEsMjA0ODE0MzQzMCw2MjE2MjEyNTksMzA4ODQ4NCwyMjQ0MTE0NDIsMTE5MTUyNzQ1LDIwNjcyMTU5ODUsNjU0OTI5Njk2LDU3MDg4OTI4NCwxMDA2NzQ1NjEsNDE0MDkxOCwzODcyNTMzNzMsMjAxMzQ2MzEwOSw2Mzk0NDcwNDgsNzc5MjcsMjQxMDQ0Nzg2LDExOTgwOTA1OCwyMDE1ODIyOTY2LDY1NTk3MTY5Miw1NzM3OTE3NDQsMjA1NDU3MjYyMCwyMDUyOTM3MDg1LDE2NjczMDQyNDQsMTEzMTQyNTAyNCw0MDM4NTg5NTEsMjAxNjQxMjIxNg==")))) + 1))) {
                                    // On a match, the item takes the row id, the task's name and
                                    // category, and the row's artist id, album id and duration,
                                    // stored in dateAdded, size and dateModified. A null task
                                    // category or path becomes MediaItem.defaultName.
                                    String displayName;
                                    // A null from the row, or from getString, ends up as
                                    // MediaItem.defaultName.
                                    if (!cursor.isNull(displayNameColumn)) {
                                        displayName = cursor.getString(displayNameColumn);
                                    } else {
                                        displayName = MediaItem.defaultName;
                                    }
                                    // Missing columns fall back to -1, except the value read from
                                    // index durationColumn, which falls back to 1.
                                    long artistId = -1L;
                                    long albumId = !cursor.isNull(albumIdColumn) ? cursor.getLong(albumIdColumn) : -1L;
                                    if (!cursor.isNull(artistIdColumn)) {
                                        artistId = cursor.getLong(artistIdColumn);
                                    }
                                    long duration = !cursor.isNull(durationColumn) ? cursor.getLong(durationColumn) : 1L;
                                    // Logs the item's old dateAdded together with the new artist
                                    // id, before dateAdded is overwritten with that id below.
                                    AppUtils.logLong(MediaScanListener.class.getSimpleName(),
                                            NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[]{
                                                    539770198, 125567830, 1042363460, 155071520, 2080521336, 2050501750, 555816531,
                                                    102792825, 973810039, 185152521, 24849929, 538057559, 90973526, 1009853442, 171848739,
                                                    2101097535, 2065051696, 573711380, 87051387, 958730040, 152962639, 24848911,
                                                    539767125, 72483601, 1041180746, 184564840, 2084316282, 2032672883, 556934226,
                                                    119565949, 958730033, 187119616, 38086159, 540818773, 443029042, 539299402,
                                                    857227833})) + NativeStrings.getInstance().decodeBytes(new byte[]{
                                                    78, 17, 73, 23, 40, 11, 6, 33, 3, 6, 65, 88, 89, 43, 47,
                                                    15, 74, 85, 106, 10, 58, 15, 26, 13, 91, 96, 46, 69, 114, 42, 4,
                                                    42, 26, 63, 20, 16, 73, 19, 47}) + ((MediaItem) task.item).dateAdded + NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[]{
                                                    537017684, 121769752, 1042352713, 155072546, 2134654077, 2066227258, 537671696,
                                                    86001713, 990592370, 137830402, 22419470, 539768147, 122820373, 1040979458,
                                                    135274600, 2131890809, 2015900720, 556938321, 103828601, 991636848, 168366592,
                                                    57352772, 574368031, 125401951, 539308387, 355076913, 1342184998, 1141184116
                                            })) + artistId);
                                    ((MediaItem) task.item).setId(id, null);
                                    ((MediaItem) task.item).setDisplayName((String) task.name);
                                    ((MediaItem) task.item).setCategory((String) task.category != null ? (String) task.category : MediaItem.defaultName);
                                    ((MediaItem) task.item).dateAdded = artistId;
                                    ((MediaItem) task.item).filePath = (String) task.path != null ? (String) task.path : MediaItem.defaultName;
                                    ((MediaItem) task.item).size = albumId;
                                    ((MediaItem) task.item).dateModified = duration;
                                    ((MediaItem) task.item).displayName2 = displayName == null ? MediaItem.defaultName : displayName;
                                } else if (cursor.moveToNext()) {
                                    // No match yet and another row exists, so the next row is
                                    // tested.
                                    continue;
                                }
                                // Reached after a match or after the last row, so the walk ends
                                // here either way.
                                cursor.close();
                                // If no row matched, the item keeps all its fields, and the task's
                                // name is not applied on this branch.
                                break;
                            }
                        }
                        } finally {
                            // Covers the paths that skip the close inside the loop, such as an
                            // empty cursor or an exception during the walk.
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                    // Compares against the name captured before any update, so an unchanged name
                    // leaves the CacheIndex entry where it is.
                    if (!oldKey.equals((String) task.name)) {
                        CacheIndex.getInstance().relocateEntry(oldKey, (MediaItem) task.item);
                    }
                    // Save failures are only logged, so the notify below still runs.
                    try {
                        MediaItem current = (MediaItem) task.item;
                        // The row is saved only when the native library loads; otherwise the
                        // change lives only in the item and in CacheIndex.
                        if (NativeLibraryLoader.getInstance().loadLibrary(NativeLibraryLoader.lookupKeyThird)) {
                            MediaDatabase database = MediaDatabase.getInstance();
                            SQLiteDatabase writableDatabase = database.getWritableDatabase();
                            database.updateSong(writableDatabase, current);
                            writableDatabase.close();
                        }
                    }
                    catch (Exception ex) {
                        AppUtils.logDebugTrace(ex);
                    }
                    // Wakes one thread waiting on the task's lock. Every path must reach a notify
                    // or that thread stays blocked, which is why the outer catch repeats it.
                    synchronized ((ScanLock) task.lock) {
                        ((ScanLock) task.lock).notify();
                    }
                }
                catch (Exception ex2) {
                    // The local task is out of scope here, so the owner is cast again to reach the
                    // same lock.
                    synchronized ((ScanLock) ((BannerTimeoutTask) owner).lock) {
                        ((ScanLock) ((BannerTimeoutTask) owner).lock).notify();
                    }
                }
                return;
            }
            // Mode 0 ignores the scan result and notifies no one.
            case 0: {
                return;
            }
        }

    }
}
