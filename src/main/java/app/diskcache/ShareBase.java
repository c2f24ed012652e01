/*
 * Abstract base for sharing and posting content. Subclasses supply metadata, bitmap handling and
 * the individual post operations, which return int results. The constructor fills the prefix and
 * suffix strings and creates an empty buffer. runAndWait starts a BannerTimeoutTask on a new
 * thread, then blocks the calling thread on this object's monitor until a notify on it wakes the
 * thread.
 */
package app.diskcache;

import android.graphics.Bitmap;
import android.net.Uri;

import app.tasks.BannerTimeoutTask;

import util.nativestrings.NativeStrings;

import app.cache.MediaItem;

public abstract class ShareBase {
    public final String prefix;
    public final String suffix;
    public final StringBuilder buffer;

    public ShareBase() {
        NativeStrings.getInstance().decodeString("");
        NativeStrings.getInstance().decodeInts(new int[]{});
        this.prefix = NativeStrings.getInstance().decodeInts(new int[]{});
        this.suffix = NativeStrings.getInstance().decodeString("");
        // Starts empty and is shared by every call on this instance; StringBuilder does no locking
        // of its own.
        this.buffer = new StringBuilder();
    }

    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract String getDescription();

    public abstract Bitmap loadBitmap(String source);

    public abstract String getVersion();

    public abstract String getLocale();

    public abstract String getRegion();

    public abstract String getPlatform();

    public abstract void clear();

    public abstract int addBitmap(Bitmap bitmap);

    public abstract int shareBitmap(MediaItem item, Bitmap bitmap);

    public abstract int shareText(String text, MediaItem item);

    public abstract int postPhoto(String title, String message, String link, String caption, String tag, Bitmap bitmap);

    public abstract int postPhotoWithTags(MediaItem item, String title, String message, String link, String caption, String tag, String extra, String source, Bitmap bitmap);

    public abstract int postStatus(MediaItem item);

    public abstract int postLink(String link, MediaItem item);

    public abstract int postText(String text);

    public abstract int postUri(Uri uri);

    /**
     * Does nothing for a null item. The task receives the strings in a different order: extra,
     * message, then label.
     */
    public final void runAndWait(MediaItem item, String label, String message, String extra) {
        if (item != null) {
            new Thread(new BannerTimeoutTask(this, item, extra, message, label, 4)).start();
            // The caller blocks here, and waits indefinitely if no notify arrives. An interrupt or
            // other exception is printed and the method then returns normally.
            synchronized (this) {
                try {
                    wait();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
