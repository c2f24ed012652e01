package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

/** Calls of the InputContentInfo API (Android 7.1, API 25), made only on such devices. */
public final class ContentInfoApi {
    private ContentInfoApi() {
    }

    /** Confirms that the device has API 25 before one of these calls. */
    public static void prepare() {
        if (Build.VERSION.SDK_INT < 25) {
            throw new IllegalStateException("API 25 required, device has " + Build.VERSION.SDK_INT);
        }
    }

    public static InputContentInfo create(Uri contentUri, ClipDescription description, Uri linkUri) {
        return new InputContentInfo(contentUri, description, linkUri);
    }
}
