package com.google.android.gms.internal.ads;

import android.webkit.WebView;

import app.util.OmidJsBridge;

/** Runs a script in a WebView on the view's own thread (posted there by OmidJsBridge). */
public final class te0 implements Runnable {
    public final WebView webView;
    public final String script;

    public te0(WebView webView, String script) {
        this.webView = webView;
        this.script = script;
    }

    @Override
    public void run() {
        OmidJsBridge.evaluateScript(webView, script);
    }
}
