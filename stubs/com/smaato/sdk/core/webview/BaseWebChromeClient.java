// Stand-in for the Smaato SDK (com.smaato.android.sdk): BaseWebChromeClient.
package com.smaato.sdk.core.webview;

import android.webkit.WebChromeClient;

/** A WebChromeClient that passes page progress to its callback. */
public class BaseWebChromeClient extends WebChromeClient {
    public interface WebChromeClientCallback {
        void onProgressChanged(int newProgress);
    }

    /** Gives the progress to the callback. */
    public static void a(int newProgress, WebChromeClientCallback callback) {
        callback.onProgressChanged(newProgress);
    }
}
