package app.web;

import android.webkit.WebViewClient;

/**
 * The client of the app's web views: pages and the links in them load inside the view itself
 * (WebViewClient's own handling), not in an outside browser. PageFinishedClient extends it.
 */
public class SafeWebViewClient extends WebViewClient {

    public SafeWebViewClient() {
        super();
    }
}
