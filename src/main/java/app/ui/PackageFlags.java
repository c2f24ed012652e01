package app.ui;

import android.content.pm.PackageManager;

/** Flags for PackageManager queries. */
public final class PackageFlags {
    private PackageFlags() {
    }

    /** No extra package info (API 33 form of the int flags 0). */
    public static PackageManager.PackageInfoFlags infoFlags() {
        return PackageManager.PackageInfoFlags.of(0);
    }

    /** Only activities that take the default category. */
    public static int matchDefaultOnly() {
        return PackageManager.MATCH_DEFAULT_ONLY;
    }
}
