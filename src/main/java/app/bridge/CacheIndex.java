/*
 * Keeps a registry of named selections in Android SharedPreferences. One preferences file holds
 * the names joined by recordSeparator, and each name has its own preferences file with a
 * timestamp, a revision counter, a chunk count and indexed chunk strings. addEntry registers a
 * name, saveEntry rewrites its per-name file and raises its revision, and loadEntries rebuilds an
 * EntryList from those files. serialize flattens a list into one header-prefixed string, and
 * deserialize merges such a string, or a headerless one after resolveChunks matches its chunks
 * against a media list, into an existing list.
 */
package app.bridge;

import android.content.SharedPreferences;

import android.support.v4.media.d_2;

import app.cache.SelectionItem;

import app.content.AppUtils;

import app.content.EntryList;

import app.media3.CodeMapper;

import app.stats.StatsReporter;

import app.cache.MediaItem;

import java.io.File;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Pattern;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.StringDecoder;

import app.player.ui2.SyncController;

public final class CacheIndex {
    public static final String logTag = StringDecoder.getInstance().decodeInts(new int[]{});
    public static final String chunkSeparator = StringDecoder.getInstance().decodeInts(new int[]{});
    public static final String offsetSeparator = StringDecoder.getInstance().decodeString("");
    /**
     * Joins names in the stored name list and records in the serialized form; it is passed through
     * Pattern.quote wherever it is split on, so it is matched literally.
     */
    public static final String recordSeparator = StringDecoder.getInstance().decodeString("");
    /**
     * Separates the four fields of a serialized record; the header branch of deserialize splits on
     * it as a regular expression, not quoted.
     */
    public static final String fieldSeparator = StringDecoder.getInstance().decodeInts(new int[]{});
    /**
     * Created lazily by getInstance; the constructor reads NetworkApplication.instance, so that
     * must be set before the first call.
     */
    public static CacheIndex instance;
    public final String chunkCountKey;
    public final SharedPreferences prefs;
    public final String revisionKey;
    public final String serialHeader;
    public final String timeKey;
    /**
     * The only mutable field: the in-memory copy of the registered names. addEntry and saveEntry
     * change it and write it back under namesKey, so memory and storage stay in step.
     */
    public String names;
    public final String namesKey;

    public CacheIndex() {
        String prefsName = StringDecoder.getInstance().decodeBytes(new byte[]{});
        this.namesKey = StringDecoder.getInstance().decodeBytes(new byte[]{});
        this.timeKey = StringDecoder.getInstance().decodeBytes(new byte[]{});
        this.revisionKey = StringDecoder.getInstance().decodeInts(new int[]{});
        this.chunkCountKey = StringDecoder.getInstance().decodeInts(new int[]{});
        this.serialHeader = StringDecoder.getInstance().decodeInts(new int[]{});
        // Mode 0 is Context.MODE_PRIVATE; the same mode is used for every per-name file below.
        this.prefs = NetworkApplication.instance.getSharedPreferences(prefsName, 0);
        // Read once here; later code works on the in-memory copy and writes it back rather than
        // rereading it.
        this.names = this.prefs.getString(this.namesKey, StringDecoder.getInstance().decodeString(""));
    }

    public static CacheIndex getInstance() {
        if (instance == null) {
            instance = new CacheIndex();
        }
        return instance;
    }

    /**
     * Returns false if the name is already listed or a write throws, true otherwise. The duplicate
     * check runs on the name as given, before any separator replacement. Example: with names
     * holding A and B, adding B returns false and writes nothing.
     */
    public final boolean addEntry(SelectionItem selectionItem) {
        if (Arrays.asList(this.names.split(Pattern.quote(recordSeparator))).contains(selectionItem.displayName)) {
            return false;
        }
        // The display name becomes a SharedPreferences file name, and Android rejects such names
        // if they contain a path separator.
        if (selectionItem.displayName.contains(File.separator)) {
            selectionItem.setDisplayName(selectionItem.displayName.replaceAll(File.separator, StringDecoder.getInstance().decodeString("")));
        }
        try {
            // Only the time and revision are written here; the chunk count stays unset, so
            // loadEntries reads zero chunks for this name until saveEntry runs.
            NetworkApplication.instance.getSharedPreferences(selectionItem.displayName, 0).edit().putLong(this.timeKey, selectionItem.dateModified).putInt(this.revisionKey, selectionItem.priority).apply();
            // Prevents a leading separator, which would make the first split element empty.
            if (this.names.isEmpty()) {
                this.names = selectionItem.displayName;
            } else {
                this.names += recordSeparator + selectionItem.displayName;
            }
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            this.prefs.edit().putString(this.namesKey, this.names).apply();
        } catch (Exception e) {
            // Reported with code 268 and the stack trace; an exception from the per-name write
            // leaves names untouched.
            new StatsReporter().log(268, StringDecoder.getInstance().decodeString("") + selectionItem + StringDecoder.getInstance().decodeInts(new int[]{}) + AppUtils.stackTraceToString(e));
            AppUtils.logDebugTrace(e);
            return false;
        }
        StringBuilder sb = new StringBuilder();
        d_2.y("", sb);
        sb.append(this.names);
        AppUtils.logLong(logTag, sb.toString());
        return true;
    }

    /**
     * Builds one SelectionItem per listed name from its per-name file, joining its chunks back
     * into a single fileNames string.
     */
    public final EntryList loadEntries() {
        EntryList entryList = new EntryList();
        StringBuilder sb = new StringBuilder();
        d_2.y("", sb);
        sb.append(this.names);
        AppUtils.logLong(logTag, sb.toString());
        // Needed because splitting an empty string yields one empty element, which would open a
        // preferences file with an empty name.
        if (this.names.isEmpty()) {
            return entryList;
        }
        String[] storedNames = this.names.split(Pattern.quote(recordSeparator));
        for (String name : storedNames) {
            AppUtils.logLong(logTag, StringDecoder.getInstance().decodeBytes(new byte[]{}) + name);
            SharedPreferences sharedPreferences = NetworkApplication.instance.getSharedPreferences(name, 0);
            // Defaults to 0 when unset, as after addEntry alone, so the item gets only the default
            // fileNames.
            int chunkCount = sharedPreferences.getInt(this.chunkCountKey, 0);
            String fileNames = StringDecoder.getInstance().decodeString("");
            if (chunkCount > 0) {
                for (int index = 0; index < chunkCount; index++) {
                    fileNames = d_2.m(fileNames).append(sharedPreferences.getString(StringDecoder.getInstance().decodeString("") + index, StringDecoder.getInstance().decodeString(""))).toString();
                    // A separator follows each chunk except the last, and only once something has
                    // been gathered. Example: count 3 with chunks a, b, c gives a, sep, b, sep, c.
                    if (!fileNames.isEmpty() && index < chunkCount - 1) {
                        fileNames = d_2.m(fileNames).append(chunkSeparator).toString();
                    }
                }
            }
            entryList.add(new SelectionItem(name, fileNames, sharedPreferences.getInt(this.revisionKey, 0), sharedPreferences.getLong(this.timeKey, 0)));
        }
        // The list and the name count are compared; if they differ or the list is empty, the raw
        // names are reported with code 268.
        if (entryList.isEmpty() || entryList.size() != storedNames.length) {
            StatsReporter statsReporter = new StatsReporter();
            StringBuilder reportBuilder = new StringBuilder();
            d_2.y("", reportBuilder);
            statsReporter.log(268, reportBuilder.append(this.names).toString());
        }
        StringBuilder summary = new StringBuilder();
        summary.append(StringDecoder.getInstance().decodeInts(new int[]{}));
        summary.append(entryList.size());
        AppUtils.logLong(logTag, summary.toString());
        return entryList;
    }

    /**
     * Output is the header, then for each item dateModified, displayName, priority and fileNames
     * joined by fieldSeparator, with records joined by recordSeparator. deserialize's header
     * branch reads this layout back.
     */
    public final String serialize(EntryList entryList) {
        StringBuilder sb = new StringBuilder();
        sb.append(this.serialHeader);
        Iterator it = entryList.iterator();
        while (it.hasNext()) {
            SelectionItem next = (SelectionItem) it.next();
            sb.append(next.dateModified);
            sb.append(fieldSeparator);
            sb.append(next.displayName);
            sb.append(fieldSeparator);
            sb.append(next.priority);
            sb.append(fieldSeparator);
            sb.append(next.fileNames);
            sb.append(recordSeparator);
        }
        String serialized = sb.toString();
        // Drops the separator after the last record. An empty list yields just the header.
        if (serialized.endsWith(recordSeparator)) {
            serialized = serialized.substring(0, serialized.lastIndexOf(recordSeparator));
        }
        AppUtils.logLong(logTag, StringDecoder.getInstance().decodeInts(new int[]{}) + serialized);
        return serialized;
    }

    /**
     * Merges records into entryList and stores changes with syncRemote false, so the merge
     * triggers no upload. An empty string returns false. The header branch returns the localNewer
     * flag; the headerless branch always returns true.
     */
    public final boolean deserialize(String str, EntryList entryList, EntryList mediaList) {
        if (str.isEmpty()) {
            return false;
        }
        AppUtils.logLong(logTag, StringDecoder.getInstance().decodeBytes(new byte[]{}) + str);
        if (str.startsWith(this.serialHeader)) {
            // Returns true when a stored entry has a higher revision than the incoming one.
            boolean localNewer = false;
            // The header is cut off before splitting so that it doesn't become part of the first
            // record's time field.
            for (String record : str.substring(this.serialHeader.length()).split(Pattern.quote(recordSeparator))) {
                try {
                    // Fields are time, name and revision, plus an optional chunk list; a record
                    // with only three fields gets the decoded default. A record that fails to
                    // parse is skipped by the catch below, and the rest still go through.
                    String[] split = record.split(fieldSeparator);
                    long parseLong = Long.parseLong(split[0]);
                    String name = split[1];
                    int parseInt = Integer.parseInt(split[2]);
                    SelectionItem selectionItem = new SelectionItem(name, split.length < 4 ? StringDecoder.getInstance().decodeString("") : split[3], parseInt, parseLong);
                    boolean found = false;
                    Iterator it = entryList.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            SelectionItem next = (SelectionItem) it.next();
                            if (next.displayName.equals(selectionItem.displayName)) {
                                found = true;
                                // A higher local revision keeps the local chunks. Otherwise the
                                // chunks are copied, and saveEntry raises the local revision by
                                // one, not to the incoming value. Example: local 2, incoming 5
                                // gives stored revision 3.
                                if (next.priority > selectionItem.priority) {
                                    localNewer = true;
                                } else {
                                    next.fileNames = selectionItem.fileNames;
                                    saveEntry(next, false);
                                }
                                break;
                            }
                        } else {
                            found = false;
                            break;
                        }
                    }
                    // A new name is added to the list, registered and saved; saveEntry raises its
                    // revision, so an incoming 5 is stored as 6.
                    if (!found) {
                        entryList.add(selectionItem);
                        addEntry(selectionItem);
                        saveEntry(selectionItem, false);
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecoder.getInstance().decodeBytes(new byte[]{62, 125, 40, 110, 40, 14, 25, 57, 28, 65, 55, 115, 101, 1, 26, 73, 113, 119, 27, 39, 27, 49, 80, 117, 38, 31, 4, 58, 62, 49, 20, 51, 2, 49, 27, 13, 93, 15, 45, 81, 54, 70, 44, 88, 23, 94, 10, 78, 92, 116, 58, 12, 38, 87, 2, 81, 75, 46, 36, 14, 3, 5, 33, 88, 33, 84, 4, 83, 27, 38, 33, 5, 50, 108}));
                    sb.append(Arrays.toString(entryList.toArray()));
                    sb.append(StringDecoder.getInstance().decodeString(""));
                    sb.append(this.names);
                    AppUtils.logLong(logTag, sb.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return localNewer;
        }
        // Records without the header use their own separators and have their chunks resolved first.
        String[] records = str.split(StringDecoder.getInstance().decodeInts(new int[]{}));
        EntryList parsedList = new EntryList();
        for (String record : records) {
            try {
                // A record that fails to parse is left out of parsedList, and the size check below
                // reports the whole input with code 268.
                String[] fields = record.split(StringDecoder.getInstance().decodeString(""));
                long parsedTime = Long.parseLong(fields[0]);
                String parsedName = fields[1];
                int parsedRevision = Integer.parseInt(fields[2]);
                parsedList.add(new SelectionItem(parsedName, fields.length < 4 ? StringDecoder.getInstance().decodeString("") : fields[3], parsedRevision, parsedTime));
            } catch (Exception parseError) {
                parseError.printStackTrace();
            }
        }
        if (parsedList.size() != records.length) {
            new StatsReporter().log(268, StringDecoder.getInstance().decodeString("") + str);
        }
        // Rewrites each parsed item's chunks in place and registers new names before the merge
        // below, so the merge copies resolved chunks.
        resolveChunks(parsedList, mediaList);
        Iterator parsedIterator = parsedList.iterator();
        while (parsedIterator.hasNext()) {
            SelectionItem parsed = (SelectionItem) parsedIterator.next();
            Iterator existingIterator = entryList.iterator();
            boolean found = false;
            while (existingIterator.hasNext()) {
                SelectionItem existing = (SelectionItem) existingIterator.next();
                if (existing.displayName.equals(parsed.displayName)) {
                    found = true;
                    // Same rule as the header branch: equal or higher incoming revision wins, but
                    // no flag records a local win.
                    if (existing.priority <= parsed.priority) {
                        existing.fileNames = parsed.fileNames;
                        saveEntry(existing, false);
                    }
                    break;
                }
            }
            if (!found) {
                entryList.add(parsed);
                addEntry(parsed);
                saveEntry(parsed, false);
            }
        }
        return true;
    }

    /**
     * Rewrites each item's fileNames so that every chunk starting with the decoded marker becomes
     * file name, offset separator, media name and, when found, modified time. Chunks without the
     * marker are dropped.
     */
    public final void resolveChunks(EntryList entryList, EntryList mediaList) {
        String combined = StringDecoder.getInstance().decodeString("");
        Iterator it = entryList.iterator();
        while (it.hasNext()) {
            SelectionItem next = (SelectionItem) it.next();
            // A name already stored is saved by the caller only if the incoming revision is not older.
            boolean added = addEntry(next);
            StringBuilder combinedBuilder = d_2.p(combined, next.fileNames);
            combined = CodeMapper.appendDecoded(StringDecoder.getInstance(), new byte[]{}, combinedBuilder);
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.getInstance().decodeString(""));
            sb.append(next.fileNames);
            AppUtils.logLong(logTag, sb.toString());
            String[] chunks = next.fileNames.split(chunkSeparator);
            String resolved = StringDecoder.getInstance().decodeString("");
            int index = 0;
            for (String chunk : chunks) {
                AppUtils.logLong(logTag, StringDecoder.getInstance().decodeBytes(new byte[]{}) + chunk);
                if (chunk.startsWith(StringDecoder.getInstance().decodeInts(new int[]{}))) {
                    // The file name is whatever follows the last occurrence of the decoded
                    // delimiter in the chunk.
                    String fileName = chunk.substring(chunk.lastIndexOf(StringDecoder.getInstance().decodeInts(new int[]{})) + 1);
                    String mediaName = StringDecoder.getInstance().decodeString("");
                    long modified = 0;
                    // Match by full path first, then by file name.
                    Iterator mediaIterator = mediaList.iterator();
                    while (true) {
                        if (!mediaIterator.hasNext()) {
                            break;
                        }
                        MediaItem media = (MediaItem) mediaIterator.next();
                        if (media.path.equals(chunk)) {
                            modified = media.dateModified;
                            mediaName = media.displayName;
                            break;
                        }
                    }
                    // A modified time of 0 counts as no match, so a media item stored with date 0
                    // also falls through to the file-name search.
                    if (modified == 0) {
                        Iterator fallbackIterator = mediaList.iterator();
                        while (true) {
                            if (!fallbackIterator.hasNext()) {
                                break;
                            }
                            MediaItem media = (MediaItem) fallbackIterator.next();
                            // Takes the first media item whose path ends with the file name.
                            // Example: a chunk whose exact path is absent but whose file name ends
                            // some media path gets that item's name and date.
                            if (media.path.endsWith(fileName)) {
                                modified = media.dateModified;
                                mediaName = media.displayName;
                                break;
                            }
                        }
                    }
                    StringBuilder resolvedBuilder = d_2.p(resolved, fileName);
                    resolved = d_2.k(resolvedBuilder, offsetSeparator, mediaName);
                    // Without a match the entry holds only the file name and the default media
                    // name, with no time field.
                    if (modified != 0) {
                        resolved = resolved + offsetSeparator + modified;
                    }
                    // index counts only kept chunks, while the bound counts all chunks.
                    if (index < chunks.length - 1) {
                        resolved = d_2.f(resolved, chunkSeparator);
                    }
                    index++;
                }
            }
            AppUtils.logLong(logTag, StringDecoder.getInstance().decodeInts(new int[]{}) + resolved);
            // Set even when the item isn't saved here, so deserialize's merge copies the resolved
            // form.
            next.fileNames = resolved;
            if (added) {
                saveEntry(next, false);
            }
        }
        StringBuilder finalLog = new StringBuilder();
        finalLog.append(StringDecoder.getInstance().decodeInts(new int[]{}));
        finalLog.append(this.names);
        finalLog.append(StringDecoder.getInstance().decodeString(""));
        finalLog.append(this.prefs.getString(this.namesKey, StringDecoder.getInstance().decodeString("")));
        AppUtils.logLong(logTag, finalLog.toString());
    }

    /**
     * Replaces the whole per-name file and raises the item's own priority by one before storing
     * it, so every save advances the revision. With syncRemote true, it also uploads the full
     * list.
     */
    public final void saveEntry(SelectionItem selectionItem, boolean syncRemote) {
        try {
            String[] split = selectionItem.fileNames.split(chunkSeparator);
            // A renamed entry is also renamed in the stored name list so that the list points at
            // the new per-name file.
            if (selectionItem.displayName.contains(File.separator)) {
                String oldName = selectionItem.displayName;
                selectionItem.setDisplayName(oldName.replaceAll(File.separator, StringDecoder.getInstance().decodeBytes(new byte[]{})));
                this.names = this.names.replace(oldName, selectionItem.displayName);
                this.prefs.edit().putString(this.namesKey, this.names).apply();
            }
            SharedPreferences.Editor edit = NetworkApplication.instance.getSharedPreferences(selectionItem.displayName, 0).edit();
            // Clearing first removes chunk keys left from a longer earlier list.
            edit.clear();
            int skipped = 0;
            selectionItem.priority++;
            edit.putLong(this.timeKey, selectionItem.dateModified).putInt(this.revisionKey, selectionItem.priority).putInt(this.chunkCountKey, split.length);
            // Chunks are stored under consecutive indexed keys; empty or placeholder chunks are skipped.
            for (int i = 0; i < split.length; i++) {
                // The stored count is split.length, skipped chunks included, while kept chunks go
                // under compacted indexes. Example: a, empty, b stores a at 0 and b at 1, with
                // count 3.
                if (split[i].isEmpty() || split[i].equals(StringDecoder.getInstance().decodeInts(new int[]{}))) {
                    skipped++;
                } else {
                    edit.putString(StringDecoder.getInstance().decodeBytes(new byte[]{}) + (i - skipped), split[i]);
                }
            }
            edit.apply();
            // Its songs changed: the list kept from the last query is read again when it plays.
            NetworkApplication.instance.library.mediaListener = null;
            if (!syncRemote) {
                return;
            }
            // loadEntries sees these writes because apply() has already updated the in-memory
            // preferences.
            SyncController.INSTANCE.submitUrl(serialize(loadEntries()));
        } catch (Exception ignored) {
        }
    }

    /**
     * Both strings take their file name and date from mediaItem and differ only in the media name,
     * old versus current. They match the chunk form resolveChunks writes when a date was found.
     */
    public final void relocateEntry(String oldName, MediaItem mediaItem) {
        AbstractCollection selections = NetworkApplication.instance.library.playlists;
        String path = mediaItem.path;
        String oldEntry = path.substring(path.lastIndexOf(StringDecoder.getInstance().decodeBytes(new byte[]{})) + 1) + offsetSeparator + oldName + offsetSeparator + mediaItem.dateModified;
        String newPath = mediaItem.path;
        String newEntry = newPath.substring(newPath.lastIndexOf(StringDecoder.getInstance().decodeBytes(new byte[]{})) + 1) + offsetSeparator + mediaItem.displayName + offsetSeparator + mediaItem.dateModified;
        for (SelectionItem next : (AbstractCollection<SelectionItem>) selections) {
            // Substring match; only the first playlist that contains the old form is rewritten and
            // saved with sync, because of the break.
            if (next.fileNames.contains(oldEntry)) {
                next.fileNames = next.fileNames.replace(oldEntry, newEntry);
                saveEntry(next, true);
                break;
            }
        }
    }
}
