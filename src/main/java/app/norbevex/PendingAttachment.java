/*
 * Records one attachment waiting to be transferred, identified by either a Uri or a file path,
 * together with the downloader that serves it. The creation time is stamped when the object is
 * built.
 */
package app.norbevex;

import android.net.Uri;

import renletra.lead.media.CacheDownloader;
import app.ui.ImageRef;

public final class PendingAttachment {
    public Uri uri;
    public final CacheDownloader source;
    public String path;
    // -1 waiting, 0 while transferring, 2 when done, 3 when failed
    public int position;
    public ImageRef task;
    public final long createdAt = System.currentTimeMillis();

    /**
     * Only one of uri and path is set by each constructor; the other stays null. Both constructors
     * start in the waiting state, -1.
     */
    public PendingAttachment(Uri uri, CacheDownloader source) {
        this.uri = uri;
        this.source = source;
        this.position = -1;
    }

    public PendingAttachment(String path, CacheDownloader source) {
        this.path = path;
        this.source = source;
        this.position = -1;
    }
}
