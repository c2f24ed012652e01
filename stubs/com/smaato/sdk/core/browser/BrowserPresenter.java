// Stand-in for the Smaato SDK (com.smaato.android.sdk): BrowserPresenter.
package com.smaato.sdk.core.browser;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/** Drives the SDK browser's page; never made here since no ad loads. */
public class BrowserPresenter {
    public WebView webView;

    public void onPageNavigationBackClicked() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    public void onPageNavigationForwardClicked() {
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    public void onReloadClicked() {
        webView.reload();
    }

    public void onOpenExternalBrowserClicked() {
        String url = webView.getUrl();
        if (url != null) {
            webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
