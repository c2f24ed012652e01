/*
 * Wraps the platform ContentInfo.Builder: the setters pass straight through, and build returns the
 * ContentInfo that ImageMemoryCache hands to View.performReceiveContent.
 */
package app.viewcontent;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** Builds the platform's ContentInfo (API 31+). */
public final class ContentInfoBuilderApi31 implements ContentInfoBuilder {
    private final ContentInfo.Builder builder;

    public ContentInfoBuilderApi31(ClipData clip, int source) {
        this.builder = new ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    @Override
    public Object build() {
        // Each call builds a new ContentInfo from the values set so far.
        return builder.build();
    }
}
