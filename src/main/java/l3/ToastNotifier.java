package l3;

import app.cache.MediaItem;
import app.crypto.stream.BackgroundTask;
import app.permission.PermissionActivity;

/**
 * Shows a song's lyrics: they are looked for off the UI thread (the song's own, the tags', a
 * lyrics file), then shown on the activity (BackgroundTask mode 2).
 */
public final class ToastNotifier {
    public static ToastNotifier instance;

    public static synchronized ToastNotifier getInstance() {
        if (instance == null) {
            instance = new ToastNotifier();
        }
        return instance;
    }

    public final void showLyrics(PermissionActivity activity, MediaItem media) {
        new Thread(new BackgroundTask(this, media, activity, 2)).start();
    }
}
