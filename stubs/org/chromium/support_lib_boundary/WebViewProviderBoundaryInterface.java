// Stand-in for AndroidX WebKit boundary interfaces (androidx.webkit:webkit, org.chromium.support_lib_boundary): WebViewProviderBoundaryInterface.
package org.chromium.support_lib_boundary;

import android.webkit.WebChromeClient;

/** Per-WebView features reached in the WebView APK. */
public interface WebViewProviderBoundaryInterface {
    WebChromeClient getWebChromeClient();
}
