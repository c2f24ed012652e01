// Stand-in for the Smaato SDK (com.smaato.android.sdk): VastElementView.
package com.smaato.sdk.video.vast.widget.element;

import android.content.Context;
import android.webkit.WebView;

/** A web view that shows one element of a VAST ad (an icon or companion). */
public class VastElementView extends WebView {
    public VastElementView(Context context) {
        super(context);
    }

    /** Shows the element's HTML. */
    public static void g(VastElementView view, String html) {
        view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
