/*
 * Inflates the layout named by layoutId into this RelativeLayout within the given activity, which
 * it keeps; its configuration-change and destroy hooks do nothing.
 */
package ui.overlay;

import android.widget.RelativeLayout;

import app.content.AppUtils;

import app.player.ui2.MainActivity;

import app.audio.recognition.ui.screen.page.NetworkApplication;

public class HostLayout extends RelativeLayout {

    public MainActivity activity;

    public HostLayout(MainActivity activity, String layoutId) {
        super(activity);
        AppUtils.inflateLayoutFrom(activity, layoutId, this, true);
        this.activity = activity;
    }

    public void onConfigurationChanged() { }

    public void destroy() { }

    /**
     * Looks the text up through the application singleton rather than through this view's own
     * context resources.
     */
    public String getCustomString(int resId) {
        return NetworkApplication.instance.getLocalizedString(resId);
    }

}
