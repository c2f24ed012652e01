package notifier;

import java.io.File;

/** Writes text next to media files and tells the user how it went. */
public final class ToastNotifier {
    /** The file at the path. */
    public static File fileFromPath(String path) {
        return new File(path);
    }
}
