package app.observer;

import android.database.ContentObserver;
import android.os.Handler;

import app.media3.MediaScanner;

/**
 * Watches the media store while a scan runs. Kind 2: a change marks the scanner, which then
 * reloads the list and makes another pass when the current one ends.
 */
public final class ContentChangeObserver extends ContentObserver {
    public final Object owner;
    public final int kind;

    public ContentChangeObserver(Object owner, Handler handler, int kind) {
        super(handler);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onChange(boolean selfChange) {
        ((MediaScanner) this.owner).scanning = true;
    }
}
