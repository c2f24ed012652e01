/*
 * Supplies pages to a ViewPager by mapping each position to a page type and keeping one
 * PageViewHolder per type. The constructor picks a type list by Android version and fills
 * pageIndexMap from it; getPage, getPageTitle and destroyItem all look the position up there
 * first. instantiateItem adds the holder's view and returns the holder itself as the page key, and
 * isViewFromObject compares against that holder's view. destroyItem drops the cache entry, so the
 * next instantiateItem for that type builds a fresh holder.
 */
package ads.ui;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import app.settings.UserActionLauncher;

import java.util.HashMap;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.audio.recognition.ui.screen.page.TabbedSelectActivity;

import pages.PageViewHolder;

public final class AdPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public final TabbedSelectActivity host;
    /**
     * Keyed by page type, not by position. Entries are created lazily and set to null on destroy.
     */
    public final SparseArray viewCache;
    /**
     * Maps position to page type; a position missing from it yields a null page and a null title.
     */
    public final HashMap pageIndexMap;
    public final int[] pageTypes;
    public final int pageCount;

    public AdPagerAdapter(TabbedSelectActivity host) {
        this.host = host;
        viewCache = new SparseArray<>();
        pageIndexMap = new HashMap<>();
        int[] emptyTypes = {};
        int[] types29 = {};
        int[] typesLegacy = {};
        String hash = NetworkApplication.TAG;
        int sdkInt = Build.VERSION.SDK_INT;
        // API 31 and up uses emptyTypes, 29 and 30 use types29, and older releases use
        // typesLegacy.
        pageTypes = sdkInt < 31 ? (sdkInt >= 29 ? types29 : typesLegacy) : emptyTypes;
        for (int i = 0; i < pageTypes.length; i++) {
            pageIndexMap.put(i, pageTypes[i]);
        }
        pageCount = pageTypes.length;
    }

    public final PageViewHolder getPage(int position) {
        HashMap indexMap = pageIndexMap;
        if (indexMap.get(position) == null) {
            return null;
        }
        int pageType = (Integer) indexMap.get(position);
        SparseArray views = viewCache;
        // A null slot covers both a type that was never built and one that destroyItem cleared.
        if (views.get(pageType) == null) {
            views.put(pageType, new PageViewHolder(host, pageType));
        }
        return (PageViewHolder) views.get(pageType);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        boolean removed = false;
        HashMap indexMap = pageIndexMap;
        if (indexMap.get(position) != null) {
            int pageType = (Integer) indexMap.get(position);
            SparseArray views = viewCache;
            PageViewHolder page = (PageViewHolder) views.get(pageType);
            if (page != null) {
                container.removeView(page.view);
                // The slot is set to null rather than removed, and getPage treats that the same as
                // a missing entry.
                views.put(pageType, null);
                page.destroy();
                removed = true;
            }
        }
        // When no cached holder matches the position, falls back to the object the pager passed
        // in.
        if (!removed) {
            PageViewHolder page = (PageViewHolder) object;
            container.removeView(page.view);
            page.destroy();
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        HashMap indexMap = pageIndexMap;
        if (indexMap.get(position) == null) {
            return null;
        }
        int pageType = (Integer) indexMap.get(position);
        UserActionLauncher launcher = host;
        // Page types without a case, such as 4 and 5, get no title.
        switch (pageType) {
            case 0:
                return launcher.getLocalizedString(2131886608);
            case 1:
                return launcher.getLocalizedString(2131886590);
            case 2:
                return launcher.getLocalizedString(2131886556);
            case 3:
                return launcher.getLocalizedString(2131886558);
            case 6:
                return launcher.getLocalizedString(2131886319);
            case 7:
                return launcher.getLocalizedString(2131886341);
            case 8:
                return launcher.getLocalizedString(2131886579);
            case 9:
                return launcher.getLocalizedString(2131886322);
            default:
                return null;
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        PageViewHolder page = getPage(position);
        if (page != null) {
            // A null page is returned to the pager without adding any view.
            container.addView(page.view);
        }
        return page;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == ((PageViewHolder) object).view;
    }

    @Override
    public final int getCount() {
        return pageCount;
    }
}
