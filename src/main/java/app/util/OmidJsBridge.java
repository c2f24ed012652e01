/*
 * Builds a JavaScript call to a method on window.omidBridge and runs it in a WebView. The
 * generated code is guarded, so it does nothing on a page without the bridge. callJs assembles the
 * source, and evaluateScript runs it. When the caller is on a different looper from the view's
 * handler, the work is posted through that handler.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.pq0;
import com.google.android.gms.internal.ads.te0;

public abstract class OmidJsBridge {

    /**
     * Example: callJs(v, "publish", "ready", null, 5, "{\"a\":1}") builds
     * if(window.omidBridge!==undefined){omidBridge.publish("ready",null,5,{"a":1})}. Strings
     * starting with { go in raw, other strings are wrapped in double quotes, and everything else
     * uses its toString.
     */
    public static void callJs(WebView webView, String eventName, Object... args) {
        if (webView != null) {
            StringBuilder jsCode = new StringBuilder(128);
            jsCode.append("if(window.omidBridge!==undefined){omidBridge.").append(eventName).append("(");
            for (Object arg : args) {
                if (arg == null) {
                    jsCode.append("null");
                } else if (arg instanceof String) {
                    String argStr = arg.toString();
                    if (argStr.startsWith("{")) {
                        jsCode.append(argStr);
                    } else {
                        jsCode.append('"').append(argStr).append('"');
                    }
                } else {
                    jsCode.append(arg);
                }
                jsCode.append(",");
            }
            // Drops the trailing comma. With no arguments nothing was appended, so nothing is
            // trimmed and the result is omidBridge.name().
            if (args.length > 0) {
                jsCode.setLength(jsCode.length() - 1); //Remove last char = ","
            }
            jsCode.append(")}");
            final String js = jsCode.toString();
            Handler handler = webView.getHandler();
            // A null handler, or already being on the handler's looper, means the script runs
            // directly on this thread.
            if (handler != null && Looper.myLooper() != handler.getLooper()) {
                handler.post(new te0(webView, js));
            } else {
                evaluateScript(webView, js);
            }
        } else {
            pq0.a.booleanValue();
        }
    }

    public static final void evaluateScript(WebView webView, String js) {
        // A null view, or a null or empty script, does nothing.
        if (webView == null || TextUtils.isEmpty(js)) return;
        try {
            webView.evaluateJavascript(js, null);
        } catch (IllegalStateException e) {
            // If evaluateJavascript throws IllegalStateException, the same source is loaded as a
            // javascript: URL instead.
            webView.loadUrl("javascript: " + js);
        }
    }

}
