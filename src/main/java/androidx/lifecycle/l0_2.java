package androidx.lifecycle;

import app.content.EntryList;
import app.cache.MediaItem;
import app.playlist.PlaylistBaseActivity;
import app.task3.DispatchTask;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import dynamite.loader.MediaFileManager;

/**
 * Background work of a list screen; kind 2 deletes the chosen items (with deep wipe, every track
 * of a group item) and hands what was deleted back to the screen on its UI thread.
 */
public final class l0_2 implements Runnable {
    public final int a;
    public final boolean b;
    public final Object c;
    public final Object d;

    public l0_2(int kind, Object activity, Object items, boolean flag) {
        this.a = kind;
        this.d = activity;
        this.c = items;
        this.b = flag;
    }

    @Override
    public void run() {
        PlaylistBaseActivity activity = (PlaylistBaseActivity) d;
        EntryList deleted = new EntryList();
        for (Object entry : (EntryList) c) {
            MediaItem item = (MediaItem) entry;
            EntryList result = b
                    ? MediaFileManager.deleteAll(item, NetworkApplication.instance.library)
                    : MediaFileManager.deleteMedia(item, activity);
            if (result != null) {
                deleted.addAll(result);
            }
        }
        activity.runOnUiThread(new DispatchTask(19, this, deleted));
    }
}
