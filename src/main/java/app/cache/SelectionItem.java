/*
 * A MediaItem of type 4 that keeps a named selection as one string of file names plus a priority.
 * collectMatches turns that string into library tracks. An AppSettings flag picks the format:
 * flagged entries match by path suffix with an optional id checked against dateModified, others by
 * exact path. Each track found goes into the returned EntryList and, when a PageAdapter is given,
 * to its updateAfterDelay.
 */
package app.cache;

import android.support.v4.media.d_2;

import app.bridge.CacheIndex;
import app.content.AppUtils;
import app.content.EntryList;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.media.bluetooth.MediaTrack;
import app.media2.UriHelper;
import app.media3.AppSettings;
import app.paging.PageAdapter;
import util.nativestrings.NativeStrings;

import storage.db.MediaRecordDatabase;

public final class SelectionItem extends MediaItem {

    public int priority;
    public String fileNames;
    /** The name of the preference file the selection is kept in: its own name. */
    public final String prefsName;

    /**
     * n is both the name handed to super and prefsName; clone passes the item's id as d.
     */
    public SelectionItem(String n, String fileNames, int p, long d) {
        super(n, null, d);
        prefsName = n;
        // Set after super, so it replaces any type the base constructor chose.
        type = 4;
        priority = p;
        this.fileNames = fileNames;

    }

    @Override
    public final Object clone() {
        // The copy takes its prefsName from displayName, not from this object's prefsName field.
        SelectionItem idi = new SelectionItem(displayName, fileNames, priority, id);
        copyTo(idi);
        return idi;
    }

    public final EntryList collectMatches(PageAdapter c) {
        EntryList list = new EntryList();

        AppSettings settings = AppSettings.getInstance();
        // The flag stored under keyDismissed decides how fileNames is split and how entries are
        // matched to track paths.
        boolean post_Oreo = settings.prefs.getBoolean(settings.keyDismissed, false);
        if (post_Oreo) {
            // entries may carry a track id after the file name
            CacheIndex.getInstance();
            String hashes = fileNames;
            list = new EntryList();
            // Needed: splitting an empty string gives one empty entry, and endsWith("") is true
            // for every path, so the first track would be added.
            if (!hashes.isEmpty()) {
                // String.split treats both separators as regular expressions.
                String[] entries = hashes.split(CacheIndex.chunkSeparator);
                final UriHelper vault = NetworkApplication.instance.library;
                for (String entry : entries) {
                    NativeStrings.getInstance().decodeString("");
                    long trackId;
                    try {
                        String separator = CacheIndex.offsetSeparator;
                        // With a separator, "name<sep>x<sep>123" leaves entry as "name" and
                        // trackId 123. With fewer than three parts or a non-numeric id, the catch
                        // sets -1, and entry may already hold just the first part.
                        if (entry.contains(separator)) {
                            String[] parts = entry.split(separator);
                            entry = parts[0];
                            String middle = parts[1];
                            trackId = Long.parseLong(parts[2]);
                        } else {
                            trackId = -1L;
                        }
                    } catch (Exception e) {
                        AppUtils.logDebugTrace(e);
                        trackId = -1L;
                    }
                    // Only the first track passing both checks is taken per entry; a repeated
                    // entry adds the same track again.
                    for (MediaTrack mi : (Iterable<MediaTrack>) (Iterable<?>) vault.tracks) {
                        if (!mi.path.endsWith(entry)) {
                            continue;
                        }
                        if (trackId != -1L && mi.dateModified != trackId) {
                            continue;
                        }
                        list.add(mi);
                        if (c != null) {
                            c.updateAfterDelay(mi);
                        }
                        break;
                    }
                }
            }
        } else {
            // Empty pieces, such as one after a trailing separator, match nothing because of the
            // isEmpty check.
            String[] files = fileNames.split(MediaRecordDatabase.PATH_SUFFIX);
            final UriHelper vault = NetworkApplication.instance.library;
            for (String file : files) {
                for (MediaTrack mi : (Iterable<MediaTrack>) (Iterable<?>) vault.tracks) {
                    if (!file.isEmpty() && file.equals(mi.path)) {
                        list.add(mi);

                        if (c != null) {
                            c.updateAfterDelay(mi);
                        }
                        break;
                    }
                }
            }
        }


        return list;

    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        // The label text between fields comes from NativeStrings; the result ends with fileNames
        // and "'}".
        sb.append(NativeStrings.getInstance().decodeInts(new int[]{371728439, 443029015, 407328003, 2098283819,
                1112149295, 1461342760, 527127563, 604259372}));
        sb.append(NativeStrings.getInstance()
                .decodeString("MTAyNTU3NTY5MSw2Mzc3OTk1NDQsMTgwMTY3MDc3NiwyNDIxMTUzNSwxMzYzNjE2MjU4LDU0MDAzOTk4Nyw4MDk5Njc0MDMsNjA0MzI5MDY2"));

        sb.append(this.priority);
        sb.append(NativeStrings.getInstance()
                .decodeString("MTczNDYxMjI0MSwxMDA4Njc3MTY5LDY3NDc2MjAyNywxNTczMTY2NzcsMTUzMTE0Mzc0OCwyMDU1MDMyOTM0LDc1NTE3NDE4MSw2NTQ3NzM2MTAsNDUyNzE1OQ=="));

        return d_2.k(sb, fileNames, "'}");
    }


}
