/*
 * Overlay dialog that shows either a URL or an inline HTML string in a WebView sized to the
 * screen. The constructor maps flags to a layout mode and builds the WebView with its client. URLs
 * under the configured base URL get a device token appended and are loaded by a
 * RemoteResourceLoader thread; any other string is loaded as page data. updateLayout later reads
 * the layout mode to size the panel as a fraction of the screen and center it. A failure during
 * setup sets dismissed.
 */
package app.cache;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Locale;

import config.AppConfig;
import app.content.AppUtils;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.media3.BaseAdActivity;
import app.net.RemoteResourceLoader;
import app.overlay.OverlayDialog;
import app.player.ui2.JsBridge;
import util.nativestrings.NativeStrings;

public final class ResultDialog extends OverlayDialog {

    public WebView webView;
    public String url;
    /**
     * Size rule for updateLayout: 1, 3, -2 (wrap height) or 2, which takes the default branch.
     */
    public final int layoutMode;
    /** Loading the page failed, or the dialog was closed before it was set up. */
    public boolean dismissed;

    @Override
    public final void updateLayout() {
        BaseAdActivity host = this.host;
        final DisplayMetrics dm = host.getResources().getDisplayMetrics();
        // Orientation picks the fractions; a 1080 pixel wide screen in portrait with the default
        // mode gives 1080 * 0.92 = 993 pixels of width after truncation.
        final boolean portrait = host.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
        int w, h;

        switch (layoutMode) {
            case 3:
                w = (int) (dm.widthPixels * (portrait ? 0.92 : 0.70));
                h = (int) (dm.heightPixels * 0.50);
                break;

            // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content
            // while the width still scales with the screen.
            case -2:
                h = -2;
                w = (int) (dm.widthPixels * (portrait ? 0.92 : 0.66));
                break;

            case 1:
                w = (int) (dm.widthPixels * 0.980);
                h = (int) (dm.heightPixels * 0.950);
                break;

            default:
                w = (int) (dm.widthPixels * (portrait ? 0.92 : 0.70));
                h = (int) (dm.heightPixels * (portrait ? 0.72 : 0.94));
        }

        final RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(w, h);
        // Replacing the panel's params with centered ones and invalidating it applies the new
        // size.
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        final View v = this.panel;
        v.setLayoutParams(rlp);
        v.invalidate();
    }

    // Device fingerprint that is appended to the page URL
    public final String buildSignedToken() {
        // Values are joined in a fixed order: package, version code, SDK level, manufacturer,
        // model and locale. Each is followed by the separator except the manufacturer, which is
        // followed by its own joiner.
        final String prefix = NativeStrings.getInstance().decodeBytes(new byte[] {});
        final Context host = this.host;
        final int versionCode = AppUtils.getVersionCode(host);
        final String separator = NativeStrings.getInstance().decodeInts(new int[] {});
        final StringBuilder builder = new StringBuilder()
                .append(host.getPackageName())
                .append(separator)
                .append(versionCode)
                .append(separator)
                .append(Build.VERSION.SDK_INT)
                .append(separator)
                .append(Build.MANUFACTURER)
                .append(NativeStrings.getInstance().decodeBytes(new byte[] {}))
                .append(Build.MODEL)
                .append(separator)
                .append(Locale.getDefault())
                .append(separator);
        final String signature = android.support.v4.media.d_2.l(NativeStrings.getInstance(),
                new int[] {}, builder);

        AppUtils.logLong(logTag, NativeStrings.getInstance().decodeString("") + signature);
        // The signature is Base64-encoded as URL-safe with no line breaks so it can be appended to
        // a URL, and the prefix goes in front of it.
        return prefix +
                Base64.encodeToString(signature.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public ResultDialog(
            final BaseAdActivity activity,
            final String url,
            final int flags,
            final boolean cancelable,
            final long delay,
            final Runnable onFinished) {
        super(activity);
        maxRows = 0;
        this.cancelable = cancelable;
        final ViewGroup view = this.panel;
        view.setBackgroundColor(NetworkApplication.instance.theme.getBackgroundColor());
        view.removeAllViews();

        final DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Negative top padding of 5 density units pulls the content upward; at density 2.0 that is
        // -10 pixels.
        final int margin = (int) (-5 * NetworkApplication.instance.getResources().getDisplayMetrics().density);
        view.setPadding(0, margin, 0, 0);

        // Flags 1 and 5 map to mode 1, flags 3 and 8 to mode 3, and flags 4 and 9 to wrap-content;
        // flags 2 and 6 and any other value keep the default of 2.
        int layoutMode = 2;
        switch (flags) {
            case 1:
            case 5:
                layoutMode = 1;
                break;

            case 2:
            case 6:
                break;

            case 3:
            case 8:
                layoutMode = 3;
                break;

            case 4:
            case 9:
                layoutMode = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        this.layoutMode = layoutMode;
        // If dismissed is already set, setup stops here and url and webView stay unset.
        if (this.dismissed) return;
        // Flags above 4 make the dialog non-cancelable whatever the argument says; for example,
        // flags 5 gives layout mode 1 with no cancel.
        if (flags > 4) this.cancelable = false;
        this.url = url;

        if (url != null) {
            try {
                final RelativeLayout container = new RelativeLayout(activity);
                final WebView web = new WebView(activity);
                this.webView = web;
                // The client receives this dialog, the finish callback and the activity so it can
                // register the dialog when the page completes.
                web.setWebViewClient(new PageFinishedClient(this, onFinished, activity));

                final WebSettings s = web.getSettings();
                s.setAllowFileAccess(true);
                s.setUserAgentString(NativeStrings.getInstance().decodeInts(new int[] {}));
                AppUtils.enableJavaScript(web);

                final RelativeLayout.LayoutParams webParams =
                        new RelativeLayout.LayoutParams(-1, -1);

                final int btnSize = (int) (50 * dm.density);
                final RelativeLayout.LayoutParams closeParams =
                        new RelativeLayout.LayoutParams(btnSize, btnSize);
                closeParams.addRule(11);
                closeParams.addRule(10);

                container.addView(web, webParams);
                panel.addView(container,
                        new LinearLayout.LayoutParams(-1, -1));

                // Only URLs under the configured base URL get the signed token appended, the
                // JavaScript bridge attached, and loading handed to a RemoteResourceLoader on a
                // new thread. The loader is given the url argument, not the tokenized this.url.
                if (url.startsWith(AppConfig.getInstance().baseUrl)) {
                    final StringBuilder t = new StringBuilder(url);
                    t.append(buildSignedToken());
                    this.url = t.toString();

                    AppUtils.logLong(logTag,
                            NativeStrings.getInstance().decodeBytes(new byte[] {}) + this.url);
                    web.addJavascriptInterface(new JsBridge(activity, this),
                            NativeStrings.getInstance().decodeInts(new int[] {}));
                    AppUtils.logLong(logTag,
                            NativeStrings.getInstance().decodeBytes(new byte[] {}));
                    new Thread(new RemoteResourceLoader(
                            this, url, delay, activity, 0x1)).start();
                }
                else {
                    // Any other string is treated as the page content itself and loaded with the
                    // configured MIME type and encoding and no base URL.
                    web.loadDataWithBaseURL(null, url, AppConfig.getInstance().mimeType,
                            AppConfig.getInstance().encoding, null);
                }
            }
            catch (final Exception e) {
                e.printStackTrace();
                this.dismissed = true;
            }
        }
    }
}
