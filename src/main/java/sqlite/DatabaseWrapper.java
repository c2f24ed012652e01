/*
 * Holds one SQLiteDatabase, which callers reach through the database field.
 */
package sqlite;

import android.database.sqlite.SQLiteDatabase;

/**
 * Wraps one open SQLiteDatabase.
 */
public final class DatabaseWrapper {
    public final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }
}
