package com.applovin.exoplayer2.b;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;

import java.io.IOException;

/** The app's calls that exist only from API 29, kept apart so that older systems never load them. */
public final class f0_2 {
    private f0_2() {
    }

    /** The system's thumbnail of the media item at uri, at most size large. */
    public static Bitmap b(ContentResolver resolver, Uri uri, Size size) throws IOException {
        return resolver.loadThumbnail(uri, size, null);
    }
}
