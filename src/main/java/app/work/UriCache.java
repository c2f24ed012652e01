package app.work;

import android.net.Uri;
import android.provider.DocumentsContract;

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

    /** Whether the document at uri lies in one of the granted folders. */
    public boolean containsUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        String documentId = DocumentsContract.getDocumentId(uri);
        for (Uri tree : entries) {
            if (tree.getAuthority() == null || !tree.getAuthority().equals(uri.getAuthority())) {
                continue;
            }
            String treeId = DocumentsContract.getTreeDocumentId(tree);
            // A volume root ("primary:") holds every document of the volume.
            if (documentId.equals(treeId) || documentId.startsWith(treeId.endsWith(":") ? treeId : treeId + "/")) {
                return true;
            }
        }
        return false;
    }

    /** The granted folders as the documents provider names them (volume:path), one per line. */
    public String describe() {
        StringBuilder builder = new StringBuilder();
        for (Uri uri : entries) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(DocumentsContract.getTreeDocumentId(uri));
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return name + entries;
    }
}
