/*
 * Creates a z_2 over a framework session from the context and tag, and publishes metadata through
 * it.
 */
package android.support.v4.media.session;

import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;

import java.util.ArrayList;

/** The media session of the playback service. */
public final class i0_2 {
    public final z_2 a;
    public final ArrayList b = new ArrayList();

    public i0_2(Context context, String tag, ComponentName mediaButtonReceiver) {
        // A null or empty tag is rejected before any session is created.
        if (tag == null || tag.isEmpty()) {
            throw new IllegalArgumentException("tag must not be null or empty");
        }
        this.a = new z_2(context, tag);
    }

    /** Publishes the metadata of the playing item. */
    public final void c(MediaMetadataCompat metadata) {
        // Null clears the metadata. Otherwise MediaMetadataCompat.a() builds the framework form
        // once and reuses it.
        this.a.a.setMetadata(metadata == null ? null : metadata.a());
    }
}
