package app.work;

import android.database.sqlite.SQLiteStatement;

import app.db.SupportDatabase;

/**
 * The insert statement of the work-progress DAO (kind 3): stores one spec's progress, replacing
 * what was stored for it before. Values are bound as parameters.
 */
public final class DatabaseStatement extends androidx.appcompat.view.menu.d_2 {
    public final ServiceDispatcher dao;
    public final int kind;

    public DatabaseStatement(ServiceDispatcher dao, SupportDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public String o() {
        return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
    }

    /** Stores the progress of one work spec. */
    public void insert(String workSpecId, byte[] progress) {
        SQLiteStatement statement = acquire();
        try {
            statement.bindString(1, workSpecId);
            if (progress == null) {
                statement.bindNull(2);
            } else {
                statement.bindBlob(2, progress);
            }
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
