package ads.banner.controller;

import android.graphics.Point;
import android.view.ViewTreeObserver;

import com.google.android.material.tabs.TabLayout;

/**
 * Follows the scrolling of the main screen's tab bar: the picture button beside the tabs fades out
 * as the tabs scroll away from their start, over a quarter of the screen's width.
 */
public final class TabScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final MainActivityBase activity;
    public final TabLayout tabs;
    public final Point screenSize;

    public TabScrollListener(MainActivityBase activity, TabLayout tabs, Point screenSize) {
        this.activity = activity;
        this.tabs = tabs;
        this.screenSize = screenSize;
    }

    @Override
    public final void onScrollChanged() {
        if (this.activity.headerImage == null) {
            return;
        }
        float distance = Math.max(1f, this.screenSize.x / 4f);
        float alpha = 1f - Math.min(1f, this.tabs.getScrollX() / distance);
        this.activity.headerImage.setAlpha(alpha);
    }
}
