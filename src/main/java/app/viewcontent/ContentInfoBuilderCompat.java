/*
 * Keeps the clip, source, link and extras in fields until build packs them into a Payload; before
 * API 31, ImageMemoryCache.receiveContent reads that Payload and inserts its clip's text into an
 * editable view.
 */
package app.viewcontent;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/** Builds the content payload on devices before API 31. */
public final class ContentInfoBuilderCompat implements ContentInfoBuilder {
    private final ClipData clip;
    private final int source;
    /**
     * The link and extras stay null unless set, and a later set replaces an earlier one.
     */
    private Uri linkUri;
    private Bundle extras;

    public ContentInfoBuilderCompat(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public Object build() {
        // Each call makes a new Payload from the current fields, so later setter calls leave an
        // already built Payload unchanged.
        return new Payload(clip, source, linkUri, extras);
    }

    /** The content: the clip, its source (e.g. 2 for the keyboard), a link and extras. */
    public static final class Payload {
        public final ClipData clip;
        public final int source;
        public final Uri linkUri;
        public final Bundle extras;

        public Payload(ClipData clip, int source, Uri linkUri, Bundle extras) {
            this.clip = clip;
            this.source = source;
            this.linkUri = linkUri;
            this.extras = extras;
        }
    }
}
