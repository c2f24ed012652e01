// Stand-in for the Smaato SDK (com.smaato.android.sdk): RichMediaWebView.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.webkit.WebView;

/** The WebView that shows a rich media ad. */
public class RichMediaWebView extends WebView {
    public interface Callback {
        void onWebViewLoaded();

        void onError();

        void onRenderProcessGone();

        void onAdViolation(String violationType, String url);
    }

    public RichMediaWebView(Context context) {
        super(context);
    }
}
