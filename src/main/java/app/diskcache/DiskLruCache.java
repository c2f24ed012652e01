/*
 * Keeps an LRU index of entries, each backed by valueCount clean files, and mirrors every change
 * into an append-only journal. open either replays an existing journal through readJournal and
 * processJournal or starts a fresh one with rebuildJournal; a journal that fails to parse makes
 * open wipe the directory and start over. edit logs DIRTY and hands out an editor, completeEdit
 * turns its dirty files into clean ones and logs CLEAN or REMOVE, get logs READ and remove logs
 * REMOVE. A single background thread trims to maxSize and compacts the journal once redundant
 * lines pile up. A null journalWriter marks the cache as closed.
 */
package app.diskcache;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import playback.PlaybackController;

/**
 * A cache of files on disk, limited in total size; the least recently used entries are removed
 * first. Each entry holds valueCount files. A journal file records every edit, so that the cache
 * is rebuilt after a restart.
 */
public final class DiskLruCache implements Closeable {
    /**
     * The journal's name in directory; the temporary one holds a rebuilt journal until it is
     * renamed over the real one.
     */
    static final String JOURNAL_FILE = "journal";
    static final String JOURNAL_FILE_TMP = "journal.tmp";
    /**
     * The first two header lines; readJournal rejects a journal whose header differs here or in
     * the appVersion and valueCount lines.
     */
    static final String MAGIC = "libcore.io.DiskLruCache";
    static final String VERSION_1 = "1";
    /**
     * Journal line tags: CLEAN key followed by one length per value, DIRTY key when an edit
     * starts, REMOVE key when an entry goes, READ key on each successful get.
     */
    private static final String CLEAN = "CLEAN";
    private static final String DIRTY = "DIRTY";
    private static final String REMOVE = "REMOVE";
    private static final String READ = "READ";

    public final File directory;
    public final File journalFile;
    public final File journalFileTmp;
    public final int appVersion;
    public final long maxSize;
    public final int valueCount;
    /**
     * Sum in bytes of the recorded lengths of all entries; trimToSize evicts while it exceeds
     * maxSize.
     */
    public long size = 0;
    public Writer journalWriter;
    /**
     * Access-ordered map, so iteration starts at the least recently used entry, which trimToSize
     * evicts first; a get on this map counts as an access.
     */
    public final LinkedHashMap<String, CacheEntry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);
    /**
     * Counts journal lines written by get, completeEdit and remove since the last rebuild;
     * journalRebuildRequired compares it with the number of entries.
     */
    public int redundantOpCount;

    /**
     * At most one worker thread, which ends after 60 idle seconds, so cleanups run one at a time.
     */
    public final ThreadPoolExecutor executorService =
            new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * Takes the cache's lock, does nothing if the cache was closed in the meantime, and swallows
     * IO failures so the worker thread survives them.
     */
    private final Runnable cleanupCallable = () -> {
        synchronized (DiskLruCache.this) {
            if (journalWriter == null) {
                return;
            }
            try {
                trimToSize();
                if (journalRebuildRequired()) {
                    rebuildJournal();
                    // rebuildJournal writes exactly one line per entry, so none of the counted
                    // lines remain.
                    redundantOpCount = 0;
                }
            } catch (IOException ignored) {
            }
        }
    };

    /**
     * Only sets fields; the journal is neither read nor written until open does so.
     */
    private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.journalFile = new File(directory, JOURNAL_FILE);
        this.journalFileTmp = new File(directory, JOURNAL_FILE_TMP);
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /** Opens the cache in directory, creating it if there is none; one file per entry. */
    public static DiskLruCache open(File directory, int appVersion, long maxSize) throws IOException {
        return open(directory, appVersion, 1, maxSize);
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        // Both limits must be positive: a zero maxSize would evict every entry and a zero
        // valueCount would give entries no files.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        // Resume path: replay the journal, settle sizes and half-finished edits, then append
        // further lines to the same file.
        if (cache.journalFile.exists()) {
            try {
                cache.readJournal();
                cache.processJournal();
                cache.journalWriter = new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(cache.journalFile, true), StandardCharsets.US_ASCII));
                return cache;
            } catch (IOException journalIsCorrupt) {
                // Any unreadable header or line lands here; delete closes the cache and removes
                // everything in directory, and the code falls through to a fresh cache.
                cache.delete();
            }
        }
        // The directory may not exist yet, and a new instance is built because delete left the old
        // one closed.
        directory.mkdirs();
        cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        // Writes a header-only journal, since lruEntries is empty, and opens the writer, which
        // makes the cache usable.
        cache.rebuildJournal();
        return cache;
    }

    private void readJournal() throws IOException {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(journalFile), StandardCharsets.US_ASCII))) {
            String magic = reader.readLine();
            String version = reader.readLine();
            String appVersionString = reader.readLine();
            String valueCountString = reader.readLine();
            String blank = reader.readLine();
            // The header must match exactly: with appVersion 3 and valueCount 1 the lines are
            // MAGIC, "1", "3", "1" and an empty line, so a change of appVersion or valueCount
            // discards the old cache.
            if (!MAGIC.equals(magic) || !VERSION_1.equals(version)
                    || !Integer.toString(appVersion).equals(appVersionString)
                    || !Integer.toString(valueCount).equals(valueCountString) || !"".equals(blank)) {
                throw new IOException("unexpected journal header: [" + magic + ", " + version + ", "
                        + valueCountString + ", " + blank + "]");
            }
            String line;
            // Lines are replayed in order, so later lines override earlier ones for the same key.
            while ((line = reader.readLine()) != null) {
                readJournalLine(line);
            }
        }
    }

    private void readJournalLine(String line) throws IOException {
        // Tag first, key second; with valueCount 2, "CLEAN k 120 64" gives four parts.
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            throw new IOException("unexpected journal line: " + line);
        }
        String key = parts[1];
        // A REMOVE line forgets the key entirely; every other valid tag first makes sure an entry
        // exists.
        if (parts[0].equals(REMOVE) && parts.length == 2) {
            lruEntries.remove(key);
            return;
        }
        CacheEntry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new CacheEntry(this, key);
            lruEntries.put(key, entry);
        }
        // Only a CLEAN line with exactly valueCount lengths makes the entry readable and ends a
        // pending edit; the example above sets lengths to [120, 64].
        if (parts[0].equals(CLEAN) && parts.length == 2 + valueCount) {
            entry.readable = true;
            entry.editor = null;
            try {
                for (int i = 0; i < valueCount; i++) {
                    entry.lengths[i] = Long.parseLong(parts[i + 2]);
                }
            } catch (NumberFormatException e) {
                CacheEntry.throwWithArguments(parts);
            }
        } else if (parts[0].equals(DIRTY) && parts.length == 2) {
            // Marks an edit in progress; unless a later CLEAN or REMOVE line follows,
            // processJournal discards the entry.
            entry.editor = new PlaybackController(this, entry);
        } else if (!(parts[0].equals(READ) && parts.length == 2)) {
            throw new IOException("unexpected journal line: " + line);
        }
    }

    /** Adds up the size of the clean entries and drops the ones left dirty by an interrupted edit. */
    private void processJournal() throws IOException {
        // A leftover temporary journal comes from an interrupted rebuild and is discarded.
        deleteIfExists(journalFileTmp);
        for (Iterator<CacheEntry> i = lruEntries.values().iterator(); i.hasNext(); ) {
            CacheEntry entry = i.next();
            // No edit was left open, so the entry's lengths, zero if no CLEAN line was seen, add
            // to size.
            if (entry.editor == null) {
                for (int t = 0; t < valueCount; t++) {
                    size += entry.lengths[t];
                }
            } else {
                // An entry still DIRTY at the end belongs to an edit cut off by a restart: its
                // clean and dirty files are deleted and the entry is dropped.
                entry.editor = null;
                for (int t = 0; t < valueCount; t++) {
                    deleteIfExists(entry.getCleanFile(t));
                    deleteIfExists(entry.getDirtyFile(t));
                }
                i.remove();
            }
        }
    }

    /** Writes a new journal that holds only the current entries, then puts it in place. */
    private synchronized void rebuildJournal() throws IOException {
        // The old writer is closed first, so its buffered lines reach the file before the file is
        // replaced.
        if (journalWriter != null) {
            journalWriter.close();
        }
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(journalFileTmp), StandardCharsets.US_ASCII))) {
            writer.write(MAGIC + "\n" + VERSION_1 + "\n" + appVersion + "\n" + valueCount + "\n\n");
            for (CacheEntry entry : lruEntries.values()) {
                // Entries with an open edit are written as DIRTY so a restart discards them; all
                // others become CLEAN lines with their current lengths, and READ and REMOVE
                // history is dropped.
                if (entry.editor != null) {
                    writer.write(DIRTY + ' ' + entry.key + '\n');
                } else {
                    writer.write(CLEAN + ' ' + entry.key + entry.lengthsToString() + '\n');
                }
            }
        }
        // The new journal takes the old one's name only after it is fully written and closed; a
        // temporary file left behind is deleted by processJournal on the next open.
        if (!journalFileTmp.renameTo(journalFile)) {
            throw new IOException("cannot rename " + journalFileTmp);
        }
        journalWriter = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(journalFile, true), StandardCharsets.US_ASCII));
    }

    private static void deleteIfExists(File file) throws IOException {
        // A missing file is fine; only a file that exists but cannot be deleted is an error.
        if (file.exists() && !file.delete()) {
            throw new IOException();
        }
    }

    /** The entry for key as one open stream per value, or null if it is absent or unreadable. */
    public synchronized MultiStreamCloser get(String key) throws IOException {
        checkNotClosed();
        CacheEntry entry = lruEntries.get(key);
        // An entry with no CLEAN line yet is not readable, so readers never get the files of a
        // first write still in progress.
        if (entry == null || !entry.readable) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(entry.getCleanFile(i));
            }
        } catch (FileNotFoundException e) {
            // If a clean file is missing, the partly filled array goes to MultiStreamCloser.close
            // and the lookup reports null.
            new MultiStreamCloser(ins).close();
            return null;
        }
        redundantOpCount++;
        // Appended without a flush, so the line may sit in the buffer until a later flush.
        journalWriter.append(READ + ' ' + key + '\n');
        if (journalRebuildRequired()) {
            executorService.execute(cleanupCallable);
        }
        return new MultiStreamCloser(ins);
    }

    /** An editor for key, or null if another edit of it is in progress. */
    public synchronized PlaybackController edit(String key) throws IOException {
        checkNotClosed();
        CacheEntry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new CacheEntry(this, key);
            lruEntries.put(key, entry);
        } else if (entry.editor != null) {
            return null;
        }
        PlaybackController editor = new PlaybackController(this, entry);
        entry.editor = editor;
        journalWriter.write(DIRTY + ' ' + key + '\n');
        // Flushed at once so the DIRTY line is on disk before any dirty file is written; after a
        // crash processJournal then finds and removes those files.
        journalWriter.flush();
        return editor;
    }

    /** Ends an edit: on success the dirty files become the entry's clean files. */
    public synchronized void completeEdit(PlaybackController editor, boolean success) throws IOException {
        CacheEntry entry = editor.entry;
        // Rejects an editor that is not the entry's current one, such as one already completed.
        if (entry.editor != editor) {
            throw new IllegalStateException();
        }
        // A first write must create every value's dirty file; if one is missing the editor's abort
        // is called and the edit throws.
        if (success && !entry.readable) {
            for (int i = 0; i < valueCount; i++) {
                if (!entry.getDirtyFile(i).exists()) {
                    editor.abort();
                    throw new IllegalStateException("edit didn't create file " + i);
                }
            }
        }
        // For an entry that was readable, a value whose dirty file is absent keeps its old clean
        // file and length.
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.getDirtyFile(i);
            if (success) {
                if (dirty.exists()) {
                    File clean = entry.getCleanFile(i);
                    if (!dirty.equals(clean)) {
                        dirty.renameTo(clean);
                    }
                    long oldLength = entry.lengths[i];
                    long newLength = clean.length();
                    entry.lengths[i] = newLength;
                    // Size changes by the difference: replacing a 100-byte file with a 150-byte
                    // one adds 50.
                    size = size - oldLength + newLength;
                }
            } else {
                // A failed edit discards the dirty files it made; clean files stay untouched.
                deleteIfExists(dirty);
            }
        }
        redundantOpCount++;
        entry.editor = null;
        // Non-short-circuit or: the entry stays and is logged CLEAN if it was readable before or
        // the edit succeeded; a failed first write drops the entry and logs REMOVE.
        if (entry.readable | success) {
            entry.readable = true;
            journalWriter.write(CLEAN + ' ' + entry.key + entry.lengthsToString() + '\n');
        } else {
            lruEntries.remove(entry.key);
            journalWriter.write(REMOVE + ' ' + entry.key + '\n');
        }
        journalWriter.flush();
        // Growth past maxSize or a long journal hands trimming and compaction to the background
        // thread.
        if (size > maxSize || journalRebuildRequired()) {
            executorService.execute(cleanupCallable);
        }
    }

    private boolean journalRebuildRequired() {
        final int redundantOpCompactThreshold = 2000;
        // Both conditions must hold: 2500 counted lines with 3000 entries do not trigger a
        // rebuild, 2500 with 1000 entries do.
        return redundantOpCount >= redundantOpCompactThreshold && redundantOpCount >= lruEntries.size();
    }

    /** Drops the entry for key; an entry being edited stays. */
    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        CacheEntry entry = lruEntries.get(key);
        // Unknown keys report false, and so do entries with an open edit.
        if (entry == null || entry.editor != null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            File file = entry.getCleanFile(i);
            if (file.exists() && !file.delete()) {
                throw new IOException("failed to delete " + file);
            }
            // size drops by the recorded length even when the file was already gone.
            size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }
        redundantOpCount++;
        journalWriter.append(REMOVE + ' ' + key + '\n');
        lruEntries.remove(key);
        if (journalRebuildRequired()) {
            executorService.execute(cleanupCallable);
        }
        return true;
    }

    public synchronized boolean isClosed() {
        return journalWriter == null;
    }

    private void checkNotClosed() {
        if (journalWriter == null) {
            throw new IllegalStateException("cache is closed");
        }
    }

    public synchronized void flush() throws IOException {
        checkNotClosed();
        // Trims before flushing, so the REMOVE lines of any evictions are written out too.
        trimToSize();
        journalWriter.flush();
    }

    @Override
    public synchronized void close() throws IOException {
        if (journalWriter == null) {
            return;
        }
        // Every open edit is aborted first; the loop walks a copy of the values rather than the
        // live map.
        for (CacheEntry entry : new ArrayList<>(lruEntries.values())) {
            if (entry.editor != null) {
                entry.editor.abort();
            }
        }
        trimToSize();
        journalWriter.close();
        // From here on the cache counts as closed, and a second close returns at once.
        journalWriter = null;
    }

    private void trimToSize() throws IOException {
        // Evicts the head of the access-ordered map, the least recently used entry, until size
        // fits; each eviction goes through remove and is journaled.
        while (size > maxSize) {
            Map.Entry<String, CacheEntry> toEvict = lruEntries.entrySet().iterator().next();
            remove(toEvict.getKey());
        }
    }

    /** Closes the cache and deletes everything in its directory. */
    public void delete() throws IOException {
        // Closing first aborts open edits and ends journal writes before any file is removed.
        close();
        deleteContents(directory);
    }

    private static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        // listFiles gives null when dir is not a directory or cannot be read, which counts as
        // nothing to delete.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A subdirectory is emptied first, because a non-empty directory cannot be deleted.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            // Any file that cannot be deleted stops the deletion with an IOException.
            if (!file.delete()) {
                throw new IOException("failed to delete file: " + file);
            }
        }
    }
}
