/*
 * Click handler for the SDK browser screen, run through
 * DoubleClickPreventionListener.processClick. kind picks the action: 0 closes the activity, while
 * 1 to 3 and any other value run an a_2 action with codes 16 to 19 on the browser presenter.
 */
package app.browser.callbacks;

import com.smaato.sdk.core.browser.DoubleClickPreventionListener;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.Objects;

public final class BrowserClickListener extends DoubleClickPreventionListener {
    public final int kind;
    public final SmaatoSdkBrowserActivity activity;

    public BrowserClickListener(SmaatoSdkBrowserActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void processClick() {
        final int kind = this.kind;
        final SmaatoSdkBrowserActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                // onNotNull skips the action when there is no presenter, so clicks made before it
                // exists do nothing.
                Objects.onNotNull(activity.browserPresenter, new com.smaato.sdk.banner.view.a_2(16));
                return;
            case 2:
                Objects.onNotNull(activity.browserPresenter, new com.smaato.sdk.banner.view.a_2(17));
                return;
            case 3:
                Objects.onNotNull(activity.browserPresenter, new com.smaato.sdk.banner.view.a_2(18));
                return;
            default:
                Objects.onNotNull(activity.browserPresenter, new com.smaato.sdk.banner.view.a_2(19));
                return;
        }
    }

}
