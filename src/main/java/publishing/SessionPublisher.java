package publishing;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Publishes an ad session's state to the measurement script in its web view.
 */
public class SessionPublisher {
    /** When the publisher last changed; updates older than this are skipped. */
    public long timestamp = System.nanoTime();
    /** Which kind of view-hierarchy update was last sent (2 or 3). */
    public int state;
    public WeakReference<WebView> webView = new WeakReference<>(null);

    public WebView getWebView() {
        return webView.get();
    }
}
