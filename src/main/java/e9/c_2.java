package e9;

import android.webkit.WebView;

/** Holds the web view f of an ad session until it is torn down. */
public final class c_2 {
    public final WebView f;

    public c_2(WebView f) {
        this.f = f;
    }
}
