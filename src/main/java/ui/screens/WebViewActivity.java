/*
 * Shows a web page whose address comes from an intent extra. The WebView runs with JavaScript on,
 * a JsBridge object exposed to page scripts, file access allowed and a fixed user agent. Back
 * presses close the screen and log the activity.
 */
package ui.screens;


import com.player.app.R;
import android.os.Bundle;
import android.support.v4.media.d_2;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.content.AppUtils;

import app.media3.BaseAdActivity;

import app.web.SafeWebViewClient;

import com.google.android.gms.internal.ads.nh1;

import util.nativestrings.NativeStrings;

import app.player.ui2.JsBridge;

public class WebViewActivity extends BaseAdActivity {

    /**
     * Also assigned to screenName before the base onCreate runs.
     */
    public static final String TITLE_KEY = NativeStrings.getInstance().decode("");

    /**
     * Intent extra key holding the URL that onCreate loads.
     */
    public static final String EXTRA_URL = NativeStrings.getInstance().decode("");

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        screenName = TITLE_KEY;
        // Window features must be requested before any content is set, hence before super.onCreate
        // and setContentLayout.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_web_view, "");
        setupToolbar();
        WebView webView = findViewById(R.id.webView);
        // The bridge's annotated methods become callable from page JavaScript under the given
        // name.
        webView.addJavascriptInterface(new JsBridge(this), NativeStrings.getInstance().decode(new int[]{}));

        AppUtils.enableJavaScript(webView);

        webView.setWebViewClient(new SafeWebViewClient());

        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setUserAgentString(NativeStrings.getInstance().decode(new int[]{}));
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url == null) {
            finish();
        }
        AppUtils.logLong(tag, NativeStrings.getInstance().decode(new int[]{}) + url);
        webView.loadUrl(url);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Runs after the base class has handled the press and logs this activity instance.
        AppUtils.logLong(tag, NativeStrings.getInstance().decode(new byte[]{}) + this);
    }

    @Override
    public final String getScreenTitle() {
        StringBuilder builder = new StringBuilder();
        StringBuilder builder1 = builder.append(nh1.n(NativeStrings.getInstance(), new int[]{458629175, 443029042, 524620127},
                builder, "")
                .decode(new byte[]{})).append(24);
        return d_2.l(NativeStrings.getInstance(), new int[]{}, builder1);
    }
}
