/*
 * Resolves Android content and document Uris to file paths and media ids through the app's
 * ContentResolver, splits path strings using the separator and root name from AppConfig, and holds
 * track lists for subclasses to fill. The static helpers share no state. getPathFromUri picks a
 * branch by Uri kind, authority and scheme, and most branches end in queryDataColumn. The instance
 * methods scan tracks, sort a given list in place, or insert into queueTracks at a searched
 * position.
 */
package app.media2;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.cache.MediaItem;

import config.AppConfig;

import app.content.AppUtils;
import app.content.EntryList;

import app.content.MusicLibrary;
import app.sort.IndexFinder;

import java.util.Collections;

import sorting.TrackComparator;

import app.media.bluetooth.MediaTrack;

import util.nativestrings.NativeStrings;

import app.work.QueryCallbackRecord;

public abstract class UriHelper {
    public EntryList pendingTracks;
    public int[] indices;

    /**
     * Set at construction from the runtime class, so a subclass logs under its own simple name.
     */
    public final String tag = getClass().getSimpleName();

    public QueryCallbackRecord mediaListener = null;

    public UriHelper() {
        NetworkApplication.instance.context = null;
    }

    public EntryList tracks ;
    public EntryList queueTracks ;
    public EntryList sourceTracks ;

    /**
     * Returns the one projected column from the first row. The result is null when the cursor is
     * null or empty, or when any exception is thrown, which is printed and not rethrown. The
     * cursor is closed in finally on every path.
     */
    public static String queryDataColumn(Uri uri, String selection, String[] selectionArgs) {
        Cursor cr = null;
        String result = null;
        String column = NativeStrings.getInstance().decodeBytes(new byte[]{});
        String[] projection = {column};
        try {
            cr = NetworkApplication.instance.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if(cr != null && cr.moveToFirst()) {
                int index = cr.getColumnIndexOrThrow(column);
                result = cr.getString(index);
            }
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if (cr != null)
                cr.close();
        }
        return result;
    }

    /**
     * Strips one trailing separator and returns the root name itself when the path ends with it.
     * Otherwise it returns the text after the last separator, cut at the last occurrence of end
     * when end is non-null and found. With separator / and end .mp3, /a/b/song.mp3 gives start 5
     * and last 9, so the result is song. A path with no separator gives start 0. If end is found
     * only before the last separator, substring throws.
     */
    public static String getNameFromPath(String filepath, String end) {
        int start = 0;
        int last = filepath.length();
        String path = "";

        String separator = AppConfig.getInstance().separator;
        String rootName = AppConfig.getInstance().rootName;

        if (filepath.endsWith(separator))
            filepath = filepath.substring(0, filepath.length() - 1);
        if (filepath.endsWith(rootName))
            path = rootName;
        else
        {
            start = filepath.lastIndexOf(separator) + 1;
            if (end != null) {
                int endidx = filepath.lastIndexOf(end);
                if (endidx > -1)
                    last = endidx;
            }
            path =  filepath.substring(start, last);
        }
        return path;
    }

    /**
     * Returns the prefix up to and including the separator before the last path segment. With
     * separator /, the path /a/b/c/ is trimmed to /a/b/c, whose last separator is at 4, so the
     * result is /a/b/. A path with no separator yields an empty string.
     */
    public static String getParentDirectory(String filepath) {
        int start = 0;
        int last = filepath.length();

        String separator = AppConfig.getInstance().separator;
        String rootName = AppConfig.getInstance().rootName;

        if (filepath.endsWith(separator))
            filepath = filepath.substring(0, filepath.length() - 1);

        // A path ending in the root name is first cut back to just after its last separator, so
        // the root segment is dropped and the search below starts one level higher.
        if (filepath.endsWith(rootName))
            filepath = filepath.substring(0,
                    filepath.lastIndexOf(separator) + 1);

        // The path can end with a separator here only after the root-name cut, and then the
        // separator before it marks the parent.
        if (filepath.endsWith(separator)) {
            String temp = filepath.substring(0, filepath.length() - 1);
            start = temp.lastIndexOf(separator);
        } else {
            start = filepath.lastIndexOf(separator);
        }

        // Adding one keeps the separator in the result and turns a not-found -1 into 0.
        start = start + 1;
        return filepath.substring(0, start);
    }

    /**
     * Sorts the given list in place with TrackComparator. Any exception is caught and printed, so
     * callers never see a sort failure.
     */
    public void sortTracks(int orderType, EntryList mediaTracks) {
        try {
            Collections.sort(mediaTracks, new TrackComparator(orderType, 1));
        } catch(Exception e){
            e.printStackTrace();
            String ids = NativeStrings.getInstance().decodeString("");
            for(int i=0;i<mediaTracks.size();i++) {
                ids += mediaTracks.get(i).id;
                ids += NativeStrings.getInstance().decodeInts(new int[]{});
            }
        }
    }

    /**
     * Scans tracks in order and returns the first item whose id matches, or null when none does.
     */
    public final MediaItem findTrackById(long trackId) {
        for (MediaItem track : (Iterable<MediaItem>) tracks)
            if (track.id == trackId)
                return track;
        return null;
    }

    /**
     * Scans tracks with an exact, case-sensitive path comparison. Each candidate is logged through
     * AppUtils.logLong before the check, so every track up to the match adds a log line.
     */
    public final MediaItem findTrackByPath(String filepath) {
        for (MediaItem track : (Iterable<MediaItem>) tracks) {
            String log = NativeStrings.getInstance().decodeBytes(new byte[]{}) + track.path + NativeStrings.getInstance().decodeBytes(new byte[]{}) + filepath;
            AppUtils.logLong(tag, log);
            if (track.path.equals(filepath))
                return track;
        }
        return null;
    }

    /**
     * Looks up the external audio MediaStore row whose data column matches filepath and returns
     * that row's id. The result is -1 when there is no row, the cursor is null, or an exception is
     * thrown, which is printed.
     */
    public static long getAudioIdForPath(String filepath) {
        long audio_id = -1;
        Cursor cursor = null;

        String _id = "";
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = NetworkApplication.instance.getContentResolver();

        String selection = "_data" + NativeStrings.getInstance().decodeInts(new int[]{});
        String[] projection = {_id};
        String[] selectionArgs = {filepath};
        try {
            cursor = resolver.query(uri, projection, selection, selectionArgs,
                    null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id_index = cursor.getColumnIndexOrThrow(_id);
                audio_id = cursor.getLong(id_index);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        finally {
            if (cursor != null)
                cursor.close();
        }

        return audio_id;
    }

    /**
     * Resolves a Uri to a path according to its kind: document Uris are matched on authority and
     * other Uris on scheme. Anything unmatched falls back to uri.getPath(), and a null Uri returns
     * null.
     */
    public static String getPathFromUri(Uri uri) {
        NetworkApplication context = NetworkApplication.instance;
        if (uri == null)
            return null;

        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (NativeStrings.getInstance().decodeString("").equals(uri.getAuthority())) {
                // The document id is split at its type marker. A matching type maps to the
                // configured storage name joined to the remainder, with a default remainder when
                // the id has no second part.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(NativeStrings.getInstance().decodeBytes(new byte[]{}));
                final String type = split[0];
                String matchType = NativeStrings.getInstance().decodeBytes(new byte[]{});
                if (matchType.equalsIgnoreCase(type)) {
                    String storageName = AppConfig.getInstance().storageName;
                    String separator = AppConfig.getInstance().separator;
                    String rel_path;
                    if (split.length > 1)
                        rel_path = split[1];
                    else
                        rel_path = NativeStrings.getInstance().decodeString("");
                    return storageName + separator + rel_path;
                }
            } else {
                //handle other documents.
                if (NativeStrings.getInstance().decodeInts(new int[]{}).equals(uri.getAuthority())) {
                    final String id = DocumentsContract.getDocumentId(uri);

                    try {
                        // The document id must parse as a long to build the content Uri, so a
                        // non-numeric id throws here and drops into the path-based fallback.
                        Uri contentUri = ContentUris.withAppendedId(
                                Uri.parse(NativeStrings.getInstance().decodeInts(new int[]{})), Long.valueOf(id));
                        return queryDataColumn(contentUri, null, null);
                    } catch(Exception e) {
                        e.printStackTrace();
                        try {
                            String path = uri.getPath();
                            // The fallback takes everything from four characters past the marker's
                            // position in the raw Uri path. If this also throws, the result is
                            // null.
                            int index = path.indexOf(NativeStrings.getInstance().decodeString(""));
                            return path.substring(index + 4);
                        } catch(Exception e1) {
                            e1.printStackTrace();
                            return null;
                        }
                    }
                }
                if (NativeStrings.getInstance().decodeString("").equals(uri.getAuthority())) {
                    final String docId = DocumentsContract.getDocumentId(uri);
                    final String[] split = docId.split(NativeStrings.getInstance().decodeInts(new int[]{}));
                    final String type = split[0];
                    // contentUri is set only when the type matches, and split[1] is passed as the
                    // single selection argument.
                    Uri contentUri = null;
                    String matchType = NativeStrings.getInstance().decodeInts(new int[]{});
                    if (matchType.equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    final String selection = NativeStrings.getInstance().decodeInts(new int[]{});
                    final String[] selectionArgs = new String[]{split[1]};
                    return queryDataColumn(contentUri, selection, selectionArgs);
                }
            }
        } else {
            // For non-document Uris, one scheme is resolved through the data column and another
            // returns the raw path.
            if (NativeStrings.getInstance().decodeBytes(new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
                return queryDataColumn(uri, null, null);
            }
            if (NativeStrings.getInstance().decodeBytes(new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }

        return uri.getPath();
    }

    /**
     * Inserts track into queueTracks at the index returned by IndexFinder's binary search, so a
     * queue already ordered for that search stays ordered. The instance must be a MusicLibrary, or
     * the cast throws.
     */
    public void addTrack(MediaTrack track) {
        int pos = new IndexFinder((MusicLibrary) this, 17).binarySearch(track, queueTracks, track.startIndex);
        queueTracks.add(pos, track);
    }

}
