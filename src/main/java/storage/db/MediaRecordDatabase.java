/*
 * Manages one shared, reference-counted SQLite helper that stores media records in four fixed
 * tables and in per-slot tables named by a prefix plus a slot number. The constructor builds every
 * table and column name and each CREATE statement from NativeStrings values, and onCreate runs
 * those statements. Each synchronized data method wraps its work in openDatabase/releaseDatabase,
 * catches failures, and returns empty or partial results. readRecords reads the main table once,
 * turning numeric ids into paths, and reads the alternate table on later calls. verifyFiles and
 * updateRecordPaths drop stored paths that no longer resolve on disk or through MediaStore, and
 * copy the surviving paths onto in-memory entries.
 */
package storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.media.d_2;

import app.content.AppUtils;
import app.content.EntryList;
import app.content.MediaEntry;

import com.google.android.gms.internal.ads.nh1;

import app.data.Database;

import java.io.File;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

import app.media3.AppSettings;
import settings.BuilderUtils;

import dynamite.loader.MediaFileManager;

import app.cache.MediaDatabase;
import app.cache.MediaItem;
import app.cache.SelectionItem;



import paths.PathResolver;

/**
 * A SQLiteOpenHelper whose connection is shared through the reference count in openCount. Per-slot
 * tables are not made by onCreate; insertRecord creates them the first time they are needed.
 */
public final class MediaRecordDatabase extends SQLiteOpenHelper {
    /**
     * Volatile so the double-checked test in getInstance sees a fully constructed helper.
     */
    public static volatile MediaRecordDatabase instance = null;
    /**
     * Passed to the SQLiteOpenHelper constructor as the database file name.
     */
    public static final String DATABASE_NAME = NativeStrings.getInstance().decodeString("");
    /**
     * readRecords appends this after each resolved path and trims the last one off, so it acts as
     * the separator between paths.
     */
    public static final String PATH_SUFFIX = NativeStrings.getInstance().decodeString("");
    public static final Object LOCK = new Object();
    /**
     * Counts the opens that have not yet been released. It is only changed inside the synchronized
     * openDatabase and releaseDatabase, and the connection closes when it falls back to zero.
     */
    public volatile int openCount;
    /**
     * Set again by openDatabase when the count is zero, and cleared by releaseDatabase after
     * close, so a stale handle is never handed out.
     */
    public volatile SQLiteDatabase database;
    public final String TAG = MediaRecordDatabase.class.getSimpleName();
    /**
     * Column holding the row key in each per-slot table. verifyFiles and insertRecord match it
     * against MediaEntry.key.
     */
    public final String keyColumn;
    /**
     * Column holding a joined list of paths in the per-slot tables. It is rewritten or its row
     * deleted as paths stop resolving.
     */
    public final String pathsColumn;
    /**
     * Prefix for per-slot table names. refreshFileEntries also uses it as a substring filter to
     * pick those tables out of the table listing.
     */
    public final String tablePrefix;
    /**
     * Only used to split the uri column of the main table in readRecords.
     */
    public final String pathSeparator;
    public final String mainTable;
    public final String altTable;
    public final String idColumn;
    public final String typeColumn;
    public final String nameColumn;
    public final String uriColumn;
    public final String recordTable;
    public final String recordKeyColumn;
    /**
     * Placed between kept paths when verifyFiles and updateRecordPaths write a pruned list back.
     */
    public final String pathJoinSeparator;
    /**
     * Appended as a fragment after column names inside the generated CREATE statements.
     */
    public final String stateColumn;
    public final String sqlSeparator;
    public final String createMainTableSql;
    public final String createPathTableSql;
    public final String createRecordTableSql;
    public final String createQueueTableSql;

    /**
     * Schema version 13 goes to the helper, so onUpgrade runs when an older version file is
     * opened.
     */
    public MediaRecordDatabase(Context context) {
        super(context, DATABASE_NAME, null, 13);
        NativeStrings.getInstance().decodeString("");
        keyColumn = NativeStrings.getInstance().decodeString("");
        pathsColumn = NativeStrings.getInstance().decodeString("");
        tablePrefix = NativeStrings.getInstance().decodeString("");
        NativeStrings.getInstance().decodeString("");
        pathSeparator = NativeStrings.getInstance().decodeBytes(new byte[]{});
        mainTable = NativeStrings.getInstance().decodeString("");
        altTable = NativeStrings.getInstance().decodeInts(new int[]{});
        idColumn = NativeStrings.getInstance().decodeBytes(new byte[]{});
        typeColumn = NativeStrings.getInstance().decodeString("");
        nameColumn = NativeStrings.getInstance().decodeInts(new int[]{});
        uriColumn = NativeStrings.getInstance().decodeInts(new int[]{});
        NativeStrings.getInstance().decodeInts(new int[]{});
        NativeStrings.getInstance().decodeBytes(new byte[]{});
        NativeStrings.getInstance().decodeInts(new int[]{});
        NativeStrings.getInstance().decodeInts(new int[]{});
        NativeStrings.getInstance().decodeBytes(new byte[]{});
        NativeStrings.getInstance().decodeBytes(new byte[]{});
        String thirdTable = NativeStrings.getInstance().decodeString("");
        String thirdTableColumn = NativeStrings.getInstance().decodeInts(new int[]{});
        recordTable = NativeStrings.getInstance().decodeBytes(new byte[]{});
        recordKeyColumn = NativeStrings.getInstance().decodeString("");
        pathJoinSeparator = NativeStrings.getInstance().decodeString("");
        stateColumn = NativeStrings.getInstance().decodeString("");
        String columnClause = NativeStrings.getInstance().decodeString("");
        sqlSeparator = NativeStrings.getInstance().decodeInts(new int[]{});

        // The main-table statement lists the id, name and uri columns, with columnClause after the
        // id and stateColumn and sqlSeparator between the columns.
        StringBuilder sql = new StringBuilder();
        sql.append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
        sql.append(mainTable);
        sql.append(NativeStrings.getInstance().decodeInts(new int[]{}));
        sql.append(idColumn);
        sql.append(NativeStrings.getInstance().decodeString(""));
        sql.append(columnClause);
        sql.append(sqlSeparator);
        sql.append(nameColumn);
        sql.append(NativeStrings.getInstance().decodeInts(new int[]{}));
        sql.append(stateColumn);
        sql.append(sqlSeparator);
        sql.append(uriColumn);
        createMainTableSql = BuilderUtils.appendAndBuild(nh1.n(NativeStrings.getInstance(),
                new int[]{}, sql, stateColumn),
                new byte[]{}, sql);

        // The alternate-table statement repeats the main layout and adds typeColumn, which
        // readRecords reads back in its alternate branch.
        StringBuilder sql2 = new StringBuilder();
        sql2.append(nh1.n(NativeStrings.getInstance(),
                new int[]{}, sql2, altTable)
                .decodeBytes(new byte[]{}));
        sql2.append(idColumn);
        sql2.append(NativeStrings.getInstance().decodeInts(new int[]{}));
        sql2.append(columnClause);
        sql2.append(sqlSeparator);
        sql2.append(nameColumn);
        sql2.append(NativeStrings.getInstance().decodeString(""));
        sql2.append(stateColumn);
        sql2.append(sqlSeparator);
        sql2.append(uriColumn);
        sql2.append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
        sql2.append(stateColumn);
        sql2.append(sqlSeparator);
        sql2.append(typeColumn);
        createPathTableSql = d_2.l(nh1.n(NativeStrings.getInstance(), new int[]{}, sql2,
                columnClause),
                new int[]{},
                sql2);

        // The third table name and its column are locals, so this CREATE statement is the only
        // place they are used.
        StringBuilder sql3 = new StringBuilder()
                .append(NativeStrings.getInstance().decodeString(""))
                .append(thirdTable).append(NativeStrings.getInstance().decodeString(""))
                .append(NativeStrings.getInstance().decodeBytes(new byte[]{}))
                .append(NativeStrings.getInstance().decodeString(""))
                .append(sqlSeparator).append(thirdTableColumn)
                .append(NativeStrings.getInstance().decodeString(""))
                .append(stateColumn);
        createRecordTableSql = d_2.l(NativeStrings.getInstance(), new int[]{}, sql3);

        // Creates recordTable with recordKeyColumn. getKeys reads this table and insertRecords
        // writes it.
        StringBuilder sql4 = new StringBuilder();
        sql4.append(nh1.n(NativeStrings.getInstance(),
                new int[]{}, sql4, recordTable)
                .decodeInts(new int[]{}))
                .append(NativeStrings.getInstance().decodeInts(new int[]{}))
                .append(NativeStrings.getInstance().decodeBytes(new byte[]{}))
                .append(sqlSeparator).append(recordKeyColumn)
                .append(NativeStrings.getInstance().decodeBytes(new byte[]{})).append(stateColumn);
        createQueueTableSql = d_2.l(NativeStrings.getInstance(), new int[]{}, sql4);
    }

    /**
     * Logs the calling thread's name and then creates the helper once. Any later call returns the
     * same instance and ignores the context it is given. The class monitor and LOCK are both held
     * while the helper is created.
     */
    public static synchronized MediaRecordDatabase getInstance(Context context) {
        AppUtils.logLong(NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeString("") + Thread.currentThread().getName());
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new MediaRecordDatabase(context);
                }
            }
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Runs the four CREATE statements in order: main, alternate, third and record table.
        db.execSQL(createMainTableSql);
        db.execSQL(createPathTableSql);
        db.execSQL(createRecordTableSql);
        db.execSQL(createQueueTableSql);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a version increase reruns onCreate over the existing file. The per-slot tables are
        // left as they are.
        if (oldVersion < newVersion) {
            onCreate(db);
        }
    }

    /**
     * Runs a raw query built around the table name and returns true only when it yields at least
     * one row. Any exception gives false, and the cursor is closed in every path.
     */
    public static boolean tableExists(SQLiteDatabase db, String table) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(NativeStrings.getInstance().decodeBytes(new byte[]{}) + table + NativeStrings.getInstance().decodeBytes(new byte[]{}), null);
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // The connection is reference counted; every open is paired with releaseDatabase().
    public final synchronized SQLiteDatabase openDatabase() {
        // For example, the first call sees a count of 0, opens a writable database and leaves the
        // count at 1. A second call reuses that handle and the count becomes 2.
        if (openCount == 0 || database == null) {
            database = getWritableDatabase();
        }
        openCount++;
        return database;
    }

    public final synchronized void releaseDatabase() {
        // Each call must match one earlier openDatabase. Only reaching exactly zero closes the
        // helper, and the later null forces the next open to reconnect.
        openCount--;
        if (openCount == 0) {
            try {
                // A failure while closing is printed and ignored, so the reference is still
                // cleared below.
                close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            database = null;
        }
    }

    public final String buildTableName(int slot) {
        // Appends the slot number to the prefix, but a slot equal to getSlotId(12) is replaced by
        // getSlotId(11). For example, slot 3, when it differs from getSlotId(12), gives the prefix
        // followed by "3".
        return new StringBuilder().append(tablePrefix).append(slot == Database.getInstance().getSlotId(12) ? Database.getInstance().getSlotId(11) : slot).toString();
    }

    /**
     * Returns the distinct record keys found in recordTable. Because of the HashSet the order is
     * not kept, and a failure to open gives an empty list.
     */
    public final synchronized ArrayList<String> getKeys() {
        HashSet<String> keySet = new HashSet<>();
        SQLiteDatabase db;
        try {
            db = openDatabase();
        } catch (Exception e) {
            return new ArrayList<>();
        }
        try {
            Cursor cursor = db.query(recordTable, null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        // The index is looked up for every row. If the column is missing the index
                        // is -1 and the row is skipped.
                        int index = cursor.getColumnIndex(recordKeyColumn);
                        if (index >= 0) {
                            String key = cursor.getString(index);
                            AppUtils.logLong(TAG, NativeStrings.getInstance().decodeInts(new int[]{}) + key);
                            keySet.add(key);
                        }
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseDatabase();
        }
        return new ArrayList<>(keySet);
    }

    /**
     * Chooses a source from AppSettings.wasShown. The first read uses the main table and resolves
     * ids into paths; later reads use the alternate table, whose paths are returned as stored.
     */
    public final synchronized EntryList readRecords() {
        EntryList entries = new EntryList();
        SQLiteDatabase db;
        try {
            db = openDatabase();
        } catch (Exception e) {
            return entries;
        }
        AppUtils.logLong(TAG, NativeStrings.getInstance().decodeInts(new int[]{}));
        Cursor cursor = null;
        try {
            // markShown is only reached when the main-table read finishes without an exception. A
            // failure part way through leaves the flag unset, so the main table is read again next
            // time.
            if (!AppSettings.getInstance().wasShown()) {
                AppUtils.logLong(TAG, NativeStrings.getInstance().decodeBytes(new byte[]{}));
                cursor = db.query(mainTable, null, null, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int idIndex = cursor.getColumnIndex(idColumn);
                    int nameIndex = cursor.getColumnIndex(nameColumn);
                    int uriIndex = cursor.getColumnIndex(uriColumn);
                    int typeIndex = cursor.getColumnIndex(typeColumn);
                    while (!cursor.isAfterLast()) {
                        long id = cursor.getLong(idIndex);
                        String name = cursor.getString(nameIndex);
                        // A null type becomes 0 before the SelectionItem is built.
                        int type = cursor.isNull(typeIndex) ? 0 : cursor.getInt(typeIndex);
                        // The stored value is a list of numeric ids that are resolved to paths
                        String[] ids = cursor.getString(uriIndex).split(pathSeparator);
                        StringBuilder resolved = new StringBuilder();
                        for (String value : ids) {
                            try {
                                // A value that is not a number throws NumberFormatException, which
                                // is logged and skipped, so that element adds nothing and no
                                // suffix.
                                long parsed = Long.parseLong(value);
                                // Ids above 100000 are looked up through
                                // MediaDatabase.getPathById, and smaller ones through a track URI
                                // passed to PathResolver. For example, "42" takes the track route
                                // and "250000" takes the MediaDatabase route.
                                if (parsed > 100000L) {
                                    resolved.append(MediaDatabase.getInstance().getPathById(parsed));
                                } else {
                                    resolved.append(PathResolver.resolve(AppUtils.getTrackUriById(parsed)));
                                }
                                // Each path that resolves is followed by the suffix, so a row with
                                // ids a and b first reads as a + S + b + S.
                                resolved.append(PATH_SUFFIX);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                        // Removes only the last suffix, turning a + S + b + S into a + S + b.
                        if (resolved.toString().endsWith(PATH_SUFFIX)) {
                            resolved = new StringBuilder(resolved.substring(0, resolved.lastIndexOf(PATH_SUFFIX)));
                        }
                        AppUtils.logLong(TAG, NativeStrings.getInstance().decodeInts(new int[]{}) + resolved);
                        entries.add(new SelectionItem(name, resolved.toString(), type, id));
                        cursor.moveToNext();
                    }
                }
                // Later calls follow the alternate-table branch.
                AppSettings.getInstance().markShown();
            } else {
                AppUtils.logLong(TAG, NativeStrings.getInstance().decodeString(""));
                // In this branch the path and type are copied from the row without being resolved.
                cursor = db.query(altTable, null, null, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int idIndex = cursor.getColumnIndex(idColumn);
                    int nameIndex = cursor.getColumnIndex(nameColumn);
                    int uriIndex = cursor.getColumnIndex(uriColumn);
                    int typeIndex = cursor.getColumnIndex(typeColumn);
                    while (!cursor.isAfterLast()) {
                        long id = cursor.getLong(idIndex);
                        String name = cursor.getString(nameIndex);
                        int type = cursor.getInt(typeIndex);
                        String path = cursor.getString(uriIndex);
                        AppUtils.logLong(TAG, NativeStrings.getInstance().decodeBytes(new byte[]{}) + path);
                        entries.add(new SelectionItem(name, path, type, id));
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            releaseDatabase();
        }
        return entries;
    }

    /**
     * An empty list returns before any connection is opened. Each element is cast to MediaItem and
     * its group is written as a record key.
     */
    public final synchronized void insertRecords(EntryList list) {
        if (list.size() < 1) {
            return;
        }
        SQLiteDatabase db;
        try {
            db = openDatabase();
        } catch (Exception e) {
            return;
        }
        try {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                MediaItem entry = (MediaItem) iterator.next();
                ContentValues values = new ContentValues();
                AppUtils.logLong(TAG, NativeStrings.getInstance().decodeInts(new int[]{}) + entry.group);
                values.put(recordKeyColumn, entry.group);
                // Conflict code 5 is SQLiteDatabase.CONFLICT_REPLACE, so a constraint clash
                // replaces the old row instead of failing. There is no transaction, so if a later
                // element fails, the rows already inserted stay.
                db.insertWithOnConflict(recordTable, null, values, 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseDatabase();
        }
    }

    /**
     * Checks every stored path for the current slot's table. Paths that still resolve are copied
     * onto the matching entry with priority 2; rows that lose paths are rewritten or deleted. If
     * the table does not exist, the method only releases the connection.
     */
    public final synchronized void verifyFiles(EntryList entries) {
        SQLiteDatabase db;
        try {
            db = openDatabase();
        } catch (Exception e) {
            return;
        }
        String table = buildTableName(Database.getInstance().getCurrentSlot());
        AppUtils.logLong(TAG, NativeStrings.getInstance().decodeInts(new int[]{}) + table);
        if (tableExists(db, table)) {
            Cursor cursor = null;
            try {
                cursor = db.query(table, null, null, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int keyIndex = cursor.getColumnIndex(keyColumn);
                    int pathsIndex = cursor.getColumnIndex(pathsColumn);
                    while (!cursor.isAfterLast()) {
                        String key = cursor.getString(keyIndex);
                        // Each path in the row is judged on its own, and toRemove records which
                        // ones to leave out when the list is rebuilt.
                        String[] paths = cursor.getString(pathsIndex).split(NativeStrings.getInstance().decodeInts(new int[]{}));
                        boolean[] toRemove = new boolean[paths.length];
                        boolean changed = false;
                        for (int j = 0; j < paths.length; j++) {
                            // Without scoped storage a plain File.exists check decides. The
                            // continue then skips the MediaStore route.
                            if (!AppUtils.isScopedStorage()) {
                                if (new File(paths[j]).exists()) {
                                    Iterator iterator = entries.iterator();
                                    while (iterator.hasNext()) {
                                        // Only the first entry with the same key is updated. A
                                        // later path in the same row that still exists overwrites
                                        // titleOverride, so the last one that exists wins.
                                        MediaEntry entry = (MediaEntry) iterator.next();
                                        if (entry.key.equals(key)) {
                                            entry.titleOverride = paths[j];
                                            entry.priority = 2;
                                            break;
                                        }
                                    }
                                } else {
                                    toRemove[j] = true;
                                    changed = true;
                                }
                                continue;
                            }
                            try {
                                // With scoped storage, a non-null document URI from MediaStore
                                // counts as proof that the path still exists.
                                if (MediaStore.getDocumentUri(NetworkApplication.instance, Uri.parse(paths[j])) != null) {
                                    Iterator iterator = entries.iterator();
                                    while (iterator.hasNext()) {
                                        MediaEntry entry = (MediaEntry) iterator.next();
                                        if (entry.key.equals(key)) {
                                            entry.titleOverride = paths[j];
                                            entry.priority = 2;
                                            break;
                                        }
                                    }
                                } else {
                                    changed = true;
                                    toRemove[j] = true;
                                }
                            } catch (SecurityException e) {
                                // When MediaStore refuses access, a document query decides
                                // instead: one or more rows keeps the path, and zero rows marks it
                                // for removal. A null cursor leaves the path neither linked nor
                                // marked.
                                Cursor docCursor = DrawableFactory.queryDocument(NetworkApplication.instance.getContentResolver(), Uri.parse(paths[j]));
                                if (docCursor != null) {
                                    if (docCursor.getCount() > 0) {
                                        Iterator iterator = entries.iterator();
                                        while (iterator.hasNext()) {
                                            MediaEntry entry = (MediaEntry) iterator.next();
                                            if (entry.key.equals(key)) {
                                                entry.titleOverride = paths[j];
                                                entry.priority = 2;
                                                break;
                                            }
                                        }
                                    } else {
                                        toRemove[j] = true;
                                        changed = true;
                                    }
                                    docCursor.close();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                // Any other failure marks the path for removal.
                                toRemove[j] = true;
                                changed = true;
                            }
                        }
                        // The row is only touched when at least one path was marked. For example,
                        // with paths a, b and c where b is gone, it is rewritten as a + J + c.
                        if (changed) {
                            StringBuilder remaining = new StringBuilder();
                            for (int k = 0; k < paths.length; k++) {
                                if (!toRemove[k]) {
                                    if (remaining.length() > 0) {
                                        remaining.append(pathJoinSeparator);
                                    }
                                    remaining.append(paths[k]);
                                }
                            }
                            // If any path survives, the list is updated for that key. If every
                            // path was removed, the whole row is deleted.
                            if (remaining.length() > 0) {
                                ContentValues values = new ContentValues();
                                values.put(pathsColumn, remaining.toString());
                                db.update(table, values, keyColumn + NativeStrings.getInstance().decodeBytes(new byte[]{}), new String[]{key});
                            } else {
                                db.delete(table, keyColumn + NativeStrings.getInstance().decodeBytes(new byte[]{}), new String[]{key});
                            }
                        }
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Runs whether or not the table existed, which keeps this method's single open balanced.
        releaseDatabase();
    }

    /**
     * Lists the database's tables, keeps those whose name contains tablePrefix, and then prunes
     * the paths linked to the given file or to its related items. If the open fails, the method
     * returns without doing anything.
     */
    public final synchronized void refreshFileEntries(MediaItem file) {
        SQLiteDatabase db;
        try {
            db = openDatabase();
        } catch (Exception e) {
            return;
        }
        ArrayList<String> tables = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(NativeStrings.getInstance().decodeInts(new int[]{}), null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    try {
                        // The table name is read from a result column named by the decoded byte
                        // array. A row whose column lookup fails is logged and skipped.
                        String tableName = cursor.getString(cursor.getColumnIndexOrThrow(NativeStrings.getInstance().decodeBytes(
                                new byte[]{0, 80, 4, 82, 40, 11, 6, 33, 3, 3, 71, 0, 68, 55, 32, 12})));
                        if (tableName.contains(tablePrefix)) {
                            tables.add(tableName);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        try {
            if (tables.size() > 0) {
                // A media-type file, or one with type 5, is handled directly. Any other file is
                // expanded through library.findRelated, and each related item is handled in turn.
                if (MediaFileManager.getInstance().isMediaType(file) || file.type == 5) {
                    updateRecordPaths(db, file, tables);
                } else {
                    Iterator iterator = NetworkApplication.instance.library.findRelated(file, null).iterator();
                    while (iterator.hasNext()) {
                        updateRecordPaths(db, (MediaItem) iterator.next(), tables);
                    }
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        } finally {
            releaseDatabase();
        }
    }

    /**
     * Not synchronized, and it does not open or release anything. It relies on the caller's open
     * connection and lock, which refreshFileEntries provides.
     */
    public final void updateRecordPaths(SQLiteDatabase db, MediaItem file, ArrayList<String> tables) {
        String finalPath = null;
        for (String table : tables) {
            StringBuilder selection = new StringBuilder();
            selection.append(pathsColumn);
            String where = d_2.l(NativeStrings.getInstance(), new int[]{}, selection);
            StringBuilder likeArg = new StringBuilder();
            likeArg.append(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{})));
            // Under scoped storage the file's numeric id is matched; otherwise its group is
            // matched. Either value is wrapped in two NativeStrings fragments to form the
            // selection argument.
            likeArg.append(AppUtils.isScopedStorage() ? Long.valueOf(file.id) : file.group);
            likeArg.append(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[]{})));
            String[] args = {likeArg.toString()};
            Cursor cursor = db.query(table, null, where, args, null, null, null);
            // Only the first matching row in each table is processed.
            if (cursor != null && cursor.moveToFirst()) {
                String keyValue = cursor.getString(cursor.getColumnIndex(keyColumn));
                String pathsValue = cursor.getString(cursor.getColumnIndex(pathsColumn));
                String[] pathList = pathsValue.split(NativeStrings.getInstance().decodeInts(new int[]{}));
                StringBuilder validPaths = new StringBuilder();
                for (String path : pathList) {
                    // The file's own title is always dropped. Every other path is kept only if it
                    // still resolves, using the same checks as verifyFiles.
                    if (!path.equals(file.getTitle())) {
                        boolean valid = false;
                        if (AppUtils.isScopedStorage()) {
                            try {
                                if (MediaStore.getDocumentUri(NetworkApplication.instance, Uri.parse(path)) != null) {
                                    valid = true;
                                }
                            } catch (SecurityException e) {
                                e.printStackTrace();
                                Cursor docCursor = DrawableFactory.queryDocument(NetworkApplication.instance.getContentResolver(), Uri.parse(path));
                                if (docCursor != null) {
                                    if (docCursor.getCount() > 0) {
                                        valid = true;
                                    }
                                    docCursor.close();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } else {
                            valid = new File(path).exists();
                        }
                        if (valid) {
                            if (validPaths.length() > 0) {
                                validPaths.append(pathJoinSeparator);
                            }
                            validPaths.append(path);
                            // Holds the last valid path seen in any table. It decides what the
                            // in-memory entry or queue track is set to below.
                            finalPath = path;
                        }
                    }
                }
                // If any path survives, the row is updated for its key; if none does, the row is
                // deleted.
                if (validPaths.length() > 0) {
                    ContentValues values = new ContentValues();
                    values.put(pathsColumn, validPaths.toString());
                    StringBuilder updateWhere = new StringBuilder().append(keyColumn);
                    db.update(table, values,
                            BuilderUtils.appendAndBuild(NativeStrings.getInstance(),
                            new byte[]{}, updateWhere),
                            new String[]{keyValue});
                } else {
                    StringBuilder deleteWhere = d_2.m(keyColumn);
                    db.delete(table,
                            d_2.l(NativeStrings.getInstance(),
                            new int[]{}, deleteWhere),
                            new String[]{keyValue});
                }
                cursor.close();
            }
        }
        // For type 5 the file itself is updated. With no surviving path it is reset to priority 5
        // with no override.
        if (file.type == 5) {
            MediaEntry entry = (MediaEntry) file;
            if (finalPath == null) {
                entry.priority = 5;
                entry.titleOverride = null;
            } else {
                entry.titleOverride = finalPath;
            }
        } else if (MediaFileManager.getInstance().isMediaType(file)) {
            // For media files, the first queue track whose override equals the file's URI (scoped
            // storage) or its group gets the surviving path, or is reset to priority 5. The method
            // then returns without checking further tracks.
            AbstractCollection queue = NetworkApplication.instance.library.queueTracks;
            if (queue != null && queue.size() > 0) {
                Iterator iterator = queue.iterator();
                while (iterator.hasNext()) {
                    MediaEntry track = (MediaEntry) iterator.next();
                    String current = track.titleOverride;
                    if (current != null && current.equals(AppUtils.isScopedStorage() ? AppUtils.getTrackUriById(file.id) : file.group)) {
                        if (finalPath != null) {
                            track.titleOverride = finalPath;
                            return;
                        }
                        track.titleOverride = null;
                        track.priority = 5;
                        return;
                    }
                }
            }
        }
    }

    /**
     * Writes one key-and-paths row into the slot table for the entry, creating that table the
     * first time it is needed.
     */
    public final synchronized void insertRecord(MediaEntry entry) {
        SQLiteDatabase db;
        try {
            db = openDatabase();
        } catch (Exception e) {
            return;
        }
        try {
            String table = buildTableName(entry.slot);
            AppUtils.logLong(TAG, NativeStrings.getInstance().decodeString("") + table);
            if (!tableExists(db, table)) {
                db.execSQL(buildCreateTableSql(table));
            }
            ContentValues values = new ContentValues();
            values.put(keyColumn, entry.key);
            // String.valueOf turns a null titleOverride into the text "null", so the column is
            // never stored as SQL NULL from here.
            values.put(pathsColumn, String.valueOf(entry.titleOverride));
            // A plain insert returns -1 on a constraint clash instead of throwing, so that failure
            // is silent.
            db.insert(table, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseDatabase();
        }
    }

    /**
     * Builds a per-slot CREATE statement in the same pattern as the main table: the key column,
     * then stateColumn and sqlSeparator, then the paths column with stateColumn after it.
     */
    public final String buildCreateTableSql(String table) {
        StringBuilder sql = new StringBuilder();
        sql.append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
        sql.append(table);
        sql.append(NativeStrings.getInstance().decodeInts(new int[]{}));
        sql.append(keyColumn);
        sql.append(NativeStrings.getInstance().decodeInts(new int[]{}));
        sql.append(stateColumn);
        sql.append(sqlSeparator);
        sql.append(pathsColumn);
        return BuilderUtils.appendAndBuild(nh1.n(NativeStrings.getInstance(), new int[]{}, sql,
                stateColumn),
                new byte[]{}, sql);
    }
}
