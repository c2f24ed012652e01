package util;

import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * File-system paths for MediaStore rows.
 */
public final class PathUtils {
    private PathUtils() {
    }

    /**
     * The absolute path of a MediaStore item from its volume name, display name and relative path
     * (which ends with a separator). The primary volume is the external storage directory; any
     * other volume is mounted under /storage by its upper-case id.
     */
    public static String joinPath(String volumeName, String displayName, String relativePath) {
        String root;
        if (volumeName == null || "external_primary".equals(volumeName) || "external".equals(volumeName)) {
            root = Environment.getExternalStorageDirectory().getPath();
        } else {
            root = "/storage/" + volumeName.toUpperCase(Locale.ROOT);
        }
        String relative = relativePath == null ? "" : relativePath;
        if (!relative.isEmpty() && !relative.endsWith(File.separator)) {
            relative = relative + File.separator;
        }
        return root + File.separator + relative + displayName;
    }
}
