/*
 * Object exposed to WebView JavaScript. Its annotated methods are called on a non-UI thread, so
 * each action is posted to the main looper as a runnable rather than run directly.
 */
package app.player.ui2;

import android.os.Handler;
import android.os.Looper;

import app.cache.DispatchRunnable;
import app.cache.ResultDialog;
import app.media3.BaseAdActivity;

public final class JsBridge {
    public final BaseAdActivity parent;
    /**
     * Set only by the two-argument constructor; close acts only when it holds a ResultDialog and
     * otherwise does nothing.
     */
    public Object callbackTarget = null;

    public JsBridge(final BaseAdActivity cbt, final Object callbackTarget) {
        this(cbt);
        this.callbackTarget = callbackTarget;
    }

    public JsBridge(BaseAdActivity activity) {
        this.parent = activity;
    }

    @android.webkit.JavascriptInterface
    public void logIn() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new com.applovin.impl.sdk.l0_2(6));
    }

    @android.webkit.JavascriptInterface
    public void buyPro() {
    }

    @android.webkit.JavascriptInterface
    public void share() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new DispatchRunnable(this, 8));
    }

    @android.webkit.JavascriptInterface
    public void close() {
        if (callbackTarget != null && callbackTarget instanceof ResultDialog) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new DispatchRunnable((ResultDialog) callbackTarget, 7));
        }
    }
}
