// Stand-in for AndroidX WebKit boundary interfaces (androidx.webkit:webkit, org.chromium.support_lib_boundary): StaticsBoundaryInterface.
package org.chromium.support_lib_boundary;

/** Static WebView features reached in the WebView APK. */
public interface StaticsBoundaryInterface {
    String getVariationsHeader();
}
