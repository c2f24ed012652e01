package app.cookie;

import android.content.Context;
import android.webkit.WebView;

/** Loads an ad request carrying whether the web view accepts third-party cookies. */
public final class CookieSetter {
    public final Context context;
    public final WebView webView;

    public CookieSetter(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }
}
