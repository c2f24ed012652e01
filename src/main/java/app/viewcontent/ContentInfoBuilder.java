package app.viewcontent;

import android.net.Uri;
import android.os.Bundle;

/** Builds the content a view receives (a clip, where it came from, a link and extras). */
public interface ContentInfoBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    /** An android.view.ContentInfo on API 31+, else a ContentInfoBuilderCompat.Payload. */
    Object build();
}
