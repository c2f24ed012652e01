/*
 * Consumer that hands a fixed int to one of three static SDK helpers chosen by kind: 0 for a
 * ProgressBar, 1 for a TextView and any other value for a WebChromeClientCallback.
 */
package app.browser.callbacks;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebChromeClient;

public final class ViewActionConsumer implements Consumer {
    public final int kind;
    public final int value;

    /**
     * Arguments arrive as value, then kind, the reverse of the field order.
     */
    public ViewActionConsumer(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void accept(Object o) {
        final int kind = this.kind;
        final int value = this.value;
        switch (kind) {
            case 0:
                SmaatoSdkBrowserActivity.a(value, (ProgressBar) o);
                return;
            case 1:
                SmaatoSdkBrowserActivity.e(value, (TextView) o);
                return;
            default:
                BaseWebChromeClient.a(value, (BaseWebChromeClient.WebChromeClientCallback) o);
                return;
        }
    }

}
