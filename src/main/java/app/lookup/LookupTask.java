package app.lookup;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

import app.media.bluetooth.MediaTrack;
import app.media2.UriHelper;
import app.player.PlayerActivity;

import dynamite.loader.MediaFileManager;

/**
 * Background step of PlayerActivity.loadItem for a path the library does not hold. kind 18 makes
 * the item from the file itself and hands it to the activity, then runs the callback on the main
 * thread.
 */
public final class LookupTask implements Runnable {
    public final PlayerActivity activity;
    public final String path;
    public final Handler.Callback callback;
    public final int kind;

    public LookupTask(PlayerActivity activity, String path, Handler.Callback callback, int kind) {
        this.activity = activity;
        this.path = path;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 18: {
                File file = new File(path);
                String name = UriHelper.getNameFromPath(path, null);
                long id = MediaFileManager.generateId(file.lastModified(), path);
                MediaTrack track = new MediaTrack(name, path, id);
                new Handler(Looper.getMainLooper()).post(() -> {
                    activity.currentItem = track;
                    callback.handleMessage(Message.obtain());
                });
                return;
            }
            default:
                return;
        }
    }
}
