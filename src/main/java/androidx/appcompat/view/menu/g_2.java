package androidx.appcompat.view.menu;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.content.MusicLibrary;
import app.progress.ProgressController;
import storage.db.DbMediaItem;

/**
 * Small jobs picked by type code, with up to three values (b, c, d) besides their owner (a).
 * 13: the widget started with no library loaded: reads the library (b) off the main thread, then
 * the main thread plays (app.feed.ads.DispatchTask kind 2) the saved track (c) or the first one,
 * through the application (d).
 * 15: a played uri was copied to the cache: the track of the copy task (a) takes the copy's path
 * (b) and name (c) and is played from there.
 */
public final class g_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final int e;

    public g_2(Object owner, Object first, Object second, Object third, int type) {
        this.a = owner;
        this.b = first;
        this.c = second;
        this.d = third;
        this.e = type;
    }

    @Override
    public final void run() {
        switch (this.e) {
            case 13:
                ((MusicLibrary) this.b).scanMedia(new ProgressController(), -1, false);
                new Handler(Looper.getMainLooper()).post(new app.feed.ads.DispatchTask(this, 2));
                return;
            case 15: {
                DbMediaItem item = (DbMediaItem) ((app.task3.DispatchTask) this.a).arg;
                String path = (String) this.b;
                item.group = path;
                item.pathUri = Uri.parse(path);
                item.setDisplayName((String) this.c);
                NetworkApplication.instance.playbackController.switchTo(item);
                return;
            }
            default:
        }
    }
}
