package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.os.Bundle;

/** The metadata of the playing item, kept as a bundle and turned into the framework's form once. */
public final class MediaMetadataCompat {
    public final Bundle a;
    public MediaMetadata b;

    public MediaMetadataCompat(Bundle bundle) {
        this.a = new Bundle(bundle);
    }

    /** The framework's metadata with the same keys and values. */
    public final MediaMetadata a() {
        if (this.b == null) {
            MediaMetadata.Builder builder = new MediaMetadata.Builder();
            for (String key : this.a.keySet()) {
                Object value = this.a.get(key);
                if (value instanceof CharSequence) {
                    builder.putText(key, (CharSequence) value);
                } else if (value instanceof Long) {
                    builder.putLong(key, (Long) value);
                } else if (value instanceof Bitmap) {
                    builder.putBitmap(key, (Bitmap) value);
                }
            }
            this.b = builder.build();
        }
        return this.b;
    }
}
