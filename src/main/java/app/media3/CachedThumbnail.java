/*
 * Serializable holder that ties a fixed key to a bitmap that can be set after construction.
 */
package app.media3;

import android.graphics.Bitmap;

import java.io.Serializable;

public final class CachedThumbnail implements Serializable {
    public Bitmap thumbnail;
    public final String key;

    public CachedThumbnail(String key) {
        this.key = key;
    }
}
