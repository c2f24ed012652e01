package app.content;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ads.banner.controller.MainActivityBase;

import app.cache.MediaItem;
import app.media3.SelectionPanel;
import app.paging.BasePageView;

/**
 * The tabs of the main screen. Each page has a type and is made when first shown: type 5 is the
 * selection panel, types 3, 6, 7, 8 and 9 are menu rows. setPageData gives the order of the types.
 */
public final class PagerAdapterImpl extends PagerAdapter implements ViewPager.OnPageChangeListener {
    public final MainActivityBase host;
    /** Pages made so far, by type. */
    public final SparseArray pages = new SparseArray();
    /** Scroll position of each page's list, kept across rebuilds. */
    public final SparseIntArray scrollPositions = new SparseIntArray();
    public int[] pageTypes = {5, 8, 7, 9, 3, 6};
    public int currentPosition = -1;

    public PagerAdapterImpl(MainActivityBase host) {
        this.host = host;
    }

    /** Sets the order of the page types; null or empty keeps the current order. */
    public void setPageData(int[] types) {
        if (types == null || types.length == 0) {
            return;
        }
        this.pageTypes = types;
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
        for (int i = 0; i < pages.size(); i++) {
            ((BasePageView) pages.valueAt(i)).reloadData();
        }
    }

    public int getPositionOfType(int type) {
        for (int i = 0; i < pageTypes.length; i++) {
            if (pageTypes[i] == type) {
                return i;
            }
        }
        return -1;
    }

    public boolean isPageOfType(int position, int type) {
        return position >= 0 && position < pageTypes.length && pageTypes[position] == type;
    }

    /** The page of a type, made if it does not exist yet; null for a type without a page. */
    public BasePageView getPageForType(int type) {
        BasePageView page = (BasePageView) pages.get(type);
        if (page == null) {
            page = createPage(type);
            if (page != null) {
                pages.put(type, page);
            }
        }
        return page;
    }

    public Object getExistingPage(int type) {
        return pages.get(type);
    }

    /** The existing page that lists items of the given type (type 11 is listed on page 6). */
    public BasePageView getPageForCategory(int type) {
        return (BasePageView) pages.get(type == 11 ? 6 : type);
    }

    /** The page at a position, made if needed. */
    public BasePageView loadPage(int position) {
        if (position < 0 || position >= pageTypes.length) {
            return null;
        }
        return getPageForType(pageTypes[position]);
    }

    /** The page at a position if it has been made. */
    public BasePageView getPage(int position) {
        if (position < 0 || position >= pageTypes.length) {
            return null;
        }
        return (BasePageView) pages.get(pageTypes[position]);
    }

    /** Refreshes the page of a type if it exists. */
    public void notifyPage(int type) {
        BasePageView page = (BasePageView) pages.get(type);
        if (page != null) {
            page.reloadData();
        }
    }

    /** Hands a result to every page made so far. */
    public void onMessage(MediaItem item, int code, String message) {
        for (int i = 0; i < pages.size(); i++) {
            ((BasePageView) pages.valueAt(i)).handleResult(item, code, message);
        }
    }

    public void releasePages() {
        for (int i = 0; i < pages.size(); i++) {
            ((BasePageView) pages.valueAt(i)).release();
        }
        pages.clear();
    }

    private BasePageView createPage(int type) {
        switch (type) {
            case 5:
                return new SelectionPanel(host, this, scrollPositions);
            case 3:
                return new MenuRow(host, this, scrollPositions, true, 3);
            case 6:
                return new MenuRow(host, this, scrollPositions, true, 4);
            case 7:
                return new MenuRow(host, this, scrollPositions, true, 1);
            case 8:
                return new MenuRow(host, this, scrollPositions, true, 0);
            case 9:
                return new MenuRow(host, this, scrollPositions, true, 2);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return pageTypes.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof BasePageView && ((BasePageView) object).rootView == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BasePageView page = loadPage(position);
        if (page != null && page.rootView != null) {
            if (page.rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.rootView.getParent()).removeView(page.rootView);
            }
            container.addView(page.rootView);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof BasePageView) {
            container.removeView(((BasePageView) object).rootView);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        int index = pages.indexOfValue(object);
        if (index < 0) {
            return POSITION_NONE;
        }
        int position = getPositionOfType(pages.keyAt(index));
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        BasePageView page = loadPage(position);
        return page == null ? null : host.getString(page.getPageType());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        BasePageView previous = getPage(currentPosition);
        if (previous != null && currentPosition != position) {
            previous.onHide();
        }
        currentPosition = position;
        BasePageView page = loadPage(position);
        if (page != null) {
            page.onShow();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
