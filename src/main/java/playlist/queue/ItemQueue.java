/*
 * Pairs an AppLog with a raw list that starts out holding the one string passed in.
 */
package playlist.queue;

import app.content.AppLog;

import java.util.ArrayList;

public final class ItemQueue {
    public final AppLog appLog;
    public final ArrayList items = new ArrayList();

    public ItemQueue(AppLog appLog, String str) {
        this.appLog = appLog;
        this.items.add(str);
    }
}
