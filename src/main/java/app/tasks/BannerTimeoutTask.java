package app.tasks;

import android.graphics.Bitmap;

import app.cache.MediaItem;
import app.diskcache.ShareBase;

/**
 * Shares an item from a background thread while the sharer waits (kind 4): the item's picture is
 * loaded from its source and posted with the label and message; the waiting sharer is then woken.
 */
public final class BannerTimeoutTask implements Runnable {
    public final ShareBase sharer;
    public final MediaItem item;
    public final String source;
    public final String message;
    public final String label;
    public final int kind;

    public BannerTimeoutTask(ShareBase sharer, MediaItem item, String source, String message, String label, int kind) {
        this.sharer = sharer;
        this.item = item;
        this.source = source;
        this.message = message;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = source == null ? null : sharer.loadBitmap(source);
            sharer.postPhotoWithTags(item, label, message, null, null, null, null, source, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            synchronized (sharer) {
                sharer.notifyAll();
            }
        }
    }
}
