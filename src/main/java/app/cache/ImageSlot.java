package app.cache;

import android.graphics.Bitmap;

/* Holds a bitmap together with its index. */
public final class ImageSlot {
    public final Bitmap bitmap;
    public final int index;

    public ImageSlot(Bitmap bitmap, int index) {
        this.bitmap = bitmap;
        this.index = index;
    }
}
