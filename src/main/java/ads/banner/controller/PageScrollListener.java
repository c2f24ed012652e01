package ads.banner.controller;

import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.media3.AppSettings;
import app.paging.BasePageView;

/**
 * Follows the main screen's pages: the background picture (wider than the screen, in the shade
 * scroll view) moves with the pages, and on a new page the page is remembered for the next start,
 * the add button is shown on the playlists page only and the menu is made again.
 */
public final class PageScrollListener implements ViewPager.OnPageChangeListener {
    public final MainActivityBase activity;
    public final HorizontalScrollView shade;

    public PageScrollListener(MainActivityBase activity, HorizontalScrollView shade) {
        this.activity = activity;
        this.shade = shade;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        HorizontalScrollView shade = this.shade;
        if (shade == null || shade.getChildCount() == 0 || this.activity.tabs == null) {
            return;
        }
        int range = shade.getChildAt(0).getWidth() - shade.getWidth();
        int pages = this.activity.tabs.getCount();
        if (range <= 0 || pages < 2) {
            return;
        }
        shade.scrollTo((int) (range * (position + positionOffset) / (pages - 1)), 0);
    }

    @Override
    public final void onPageSelected(int position) {
        MainActivityBase activity = this.activity;
        AppSettings settings = AppSettings.getInstance();
        settings.saveInt(position, settings.keyShownPage);
        settings.lastPage = position;
        BasePageView page = activity.tabs == null ? null : activity.tabs.loadPage(position);
        FloatingActionButton fab = activity.getFab();
        if (fab != null) {
            if (page != null && page.type == 4) {
                fab.show();
            } else {
                fab.hide();
            }
        }
        activity.invalidateOptionsMenu();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
