package app.work;

import android.net.Uri;

import java.util.ArrayList;

/** The folder uris the app was granted on one storage volume, under the volume's name. */
public final class UriCache {
    public final String name;
    public final ArrayList<Uri> entries = new ArrayList<>();
    /** The same list as entries. */
    public final ArrayList<Uri> items = entries;

    public UriCache(String name) {
        this.name = name;
    }

    public boolean hasEntries() {
        return !entries.isEmpty();
    }

    public ArrayList<Uri> getEntries() {
        return entries;
    }

    /** Whether one of the uris contains the given path text. */
    public boolean containsPath(String path) {
        for (Uri uri : entries) {
            if (uri.toString().contains(path)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return name + entries;
    }
}
