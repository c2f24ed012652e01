package app.util;

import android.webkit.CookieManager;

/**
 * Access to the WebView cookie store.
 */
public final class CookieUtils {
    private CookieUtils() {
    }

    /** The process's CookieManager, or null when WebView is not available. */
    public static CookieManager getCookieManager() {
        try {
            return CookieManager.getInstance();
        } catch (Throwable e) {
            return null;
        }
    }
}
