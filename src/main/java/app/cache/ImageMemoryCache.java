package app.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The memory part of ImageCache2: bitmaps by key, measured in bytes, the least recently used
 * dropped first once maxSize bytes are held.
 */
public final class ImageMemoryCache extends LruCache<String, Bitmap> {
    public final ImageCache2 owner;
    public final int kind;

    public ImageMemoryCache(ImageCache2 owner, int maxSize, int kind) {
        super(maxSize);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected final int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
