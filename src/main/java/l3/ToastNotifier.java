package l3;

import java.io.File;

import app.cache.MediaItem;
import app.crypto.stream.BackgroundTask;
import app.permission.PermissionActivity;
import util.nativestrings.NativeStrings;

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

    /** The lyrics file kept beside the song at path: the same name with the lyrics extension. */
    public static File getLyricsFile(String path) {
        int dot = path.lastIndexOf('.');
        String base = dot > path.lastIndexOf(File.separatorChar) ? path.substring(0, dot) : path;
        return new File(base + NativeStrings.getInstance().decodeString(""));
    }

    public final void showLyrics(PermissionActivity activity, MediaItem media) {
        new Thread(new BackgroundTask(this, media, activity, 2)).start();
    }

    /** The file at the path, where lyrics are written next to the song. */
    public static java.io.File fileFromPath(String path) {
        return new java.io.File(path);
    }
}
