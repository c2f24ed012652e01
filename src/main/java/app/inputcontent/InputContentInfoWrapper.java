/*
 * Implements ContentInfo by delegating each call to one platform InputContentInfo. That object is
 * either taken from a given object or built from two URIs and a description through
 * ContentInfoApi, after ContentInfoApi.prepare has been called.
 */
package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements ContentInfo {
    public final InputContentInfo info;

    public InputContentInfoWrapper(Object obj) {
        // The cast happens here, so an object of the wrong type fails at construction rather than
        // on first use.
        this.info = (InputContentInfo) obj;
    }

    public InputContentInfoWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        ContentInfoApi.prepare();
        this.info = ContentInfoApi.create(uri, clipDescription, uri2);
    }

    @Override
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }

    @Override
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    @Override
    public final void requestPermission() {
        this.info.requestPermission();
    }

    @Override
    public final Object unwrap() {
        // Returns the held platform object itself; onCommitContent casts it back to
        // InputContentInfo and puts it in the extras.
        return this.info;
    }
}
