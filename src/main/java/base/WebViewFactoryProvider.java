package base;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/**
 * Entry points into the WebView provider's compatibility layer.
 */
public interface WebViewFactoryProvider {
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    StaticsBoundaryInterface getStatics();

    /** Features the provider supports. */
    String[] getEmptyStringArray();
}
