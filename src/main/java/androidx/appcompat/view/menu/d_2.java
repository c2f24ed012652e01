package androidx.appcompat.view.menu;

import android.database.sqlite.SQLiteStatement;

import app.db.SupportDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A statement shared over one database: subclasses give its SQL in o(). The compiled statement is
 * kept while nobody else holds it (b is the in-use flag, c the cached statement).
 */
public abstract class d_2 {
    public Object a;
    public Object b;
    public Object c;

    public d_2() {
    }

    public d_2(SupportDatabase database) {
        this.a = database;
        this.b = new AtomicBoolean(false);
    }

    /** The SQL of this statement. */
    public abstract String o();

    /** Hands out the cached statement if it is free, else a fresh one. */
    public final SQLiteStatement acquire() {
        SupportDatabase database = (SupportDatabase) this.a;
        if (((AtomicBoolean) this.b).compareAndSet(false, true)) {
            if (this.c == null) {
                this.c = database.getWritableDatabase().compileStatement(o());
            }
            return (SQLiteStatement) this.c;
        }
        return database.getWritableDatabase().compileStatement(o());
    }

    /** The last task using this has finished (b counted down to 0); a subclass that loads something frees it here. */
    public void u() {
    }

    public final void release(SQLiteStatement statement) {
        if (statement == this.c) {
            ((AtomicBoolean) this.b).set(false);
        }
    }
}
