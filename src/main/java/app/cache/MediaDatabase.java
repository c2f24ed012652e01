package app.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ads.banner.controller.MusicDatabase;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.content.EntryList;

import folders.ArtistEntry;

import util.nativestrings.NativeStrings;

/**
 * The app's own song table, for files that the media store does not list.
 */
public final class MediaDatabase extends MusicDatabase {
    public static final String DATABASE_NAME = NativeStrings.getInstance().decodeString("");
    public static MediaDatabase instance;

    public MediaDatabase(NetworkApplication app) {
        super(app, DATABASE_NAME);
    }

    public static synchronized MediaDatabase getInstance() {
        if (instance == null) {
            instance = new MediaDatabase(NetworkApplication.instance);
        }
        return instance;
    }

    /** Adds one folder entry per directory, with the number of tracks counted in it. */
    @Override
    public final void onAlbumsCollected(HashMap map, EntryList list) {
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            ArtistEntry directory = new ArtistEntry((String) entry.getKey());
            directory.childCount = (Integer) entry.getValue();
            list.add(directory);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + this.tableName);
        onCreate(db);
    }

    /** Removes every stored song. */
    public final void clearSongs() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(this.tableName, null, null);
        db.close();
    }

    /** The stored path of the song with this id, or null when there is none. */
    public final String getPathById(long id) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(this.tableName, new String[]{"_data"}, this.idColumn + "=?",
                    new String[]{String.valueOf(id)}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
