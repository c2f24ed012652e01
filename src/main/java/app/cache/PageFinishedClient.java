/*
 * WebView client for a ResultDialog. When a page finishes, it registers the dialog as the
 * activity's current request, unless the activity is absent or paused, and then runs the finish
 * callback. Before deciding on a URL override, it starts a receiver task on a new thread if the
 * SessionManager has no receiver registered, then defers to the base client.
 */
package app.cache;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.media3.BaseAdActivity;
import app.prompt.ReceiverTask;
import app.prompt.SessionManager;
import app.web.SafeWebViewClient;

public final class PageFinishedClient extends SafeWebViewClient {

    public final ResultDialog owner;
    public final Runnable onFinished;
    public final BaseAdActivity callbacks;

    @Override
    public final void onPageFinished(WebView view, String url) {
        final Runnable runnable = onFinished;

        // With no finish callback, nothing happens on page finish, not even the registration.
        if (runnable != null) {
            final BaseAdActivity callbacks = this.callbacks;

            if (callbacks != null && !callbacks.paused)
                callbacks.setCurrentRequest(owner);
            runnable.run();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        final SessionManager sm = SessionManager.getInstance();

        if (!sm.receiverRegistered)
            new Thread(new ReceiverTask(sm, 1)).start();
        // The registration check never changes the override decision; the base client's answer is
        // returned as it is.
        return super.shouldOverrideUrlLoading(view, request);
    }

    public PageFinishedClient(final ResultDialog owner, final Runnable onFinished,
                       final BaseAdActivity callbacks) {
        super();
        this.owner = owner;
        this.onFinished = onFinished;
        this.callbacks = callbacks;
    }
}
