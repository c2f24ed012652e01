// Stand-in for Material Components (com.google.android.material:material): TabLayout.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/** A row of tabs over platform views: shows the tabs, selects one on click, tells its listeners. */
public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    public static final int MODE_AUTO = 2;
    public static final int GRAVITY_FILL = 0;
    public static final int GRAVITY_CENTER = 1;
    public static final int GRAVITY_START = 2;

    /** Receives tab selection changes. */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** One tab: a text and/or icon, or a custom view (field e), shown in its view. */
    public static class Tab {
        public TabLayout parent;
        public TabView view;
        /** The custom view; c() shows it. */
        public View e;
        public CharSequence text;
        public Drawable icon;
        public int position = -1;

        /** Sets the text. */
        public Tab b(CharSequence text) {
            this.text = text;
            c();
            return this;
        }

        public Tab setText(CharSequence text) {
            return b(text);
        }

        /** Sets the icon. */
        public Tab a(Drawable icon) {
            this.icon = icon;
            c();
            return this;
        }

        public Tab setIcon(Drawable icon) {
            return a(icon);
        }

        public Tab setCustomView(View customView) {
            this.e = customView;
            c();
            return this;
        }

        public View getCustomView() {
            return e;
        }

        public CharSequence getText() {
            return text;
        }

        public int getPosition() {
            return position;
        }

        public boolean isSelected() {
            return parent != null && parent.getSelectedTabPosition() == position;
        }

        public void select() {
            // A tab with no parent does nothing here; Material's select throws
            // IllegalArgumentException.
            if (parent != null) {
                parent.selectTab(this);
            }
        }

        /** Brings the tab's view up to date with its text, icon and custom view. */
        public void c() {
            if (view != null) {
                view.update();
            }
        }
    }

    /** The view of one tab. */
    public final class TabView extends LinearLayout {
        final Tab tab;
        final TextView textView;

        TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            setClickable(true);
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            setOnClickListener(v -> tab.select());
        }

        void update() {
            removeAllViews();
            if (tab.e != null) {
                if (tab.e.getParent() instanceof ViewGroup) {
                    ((ViewGroup) tab.e.getParent()).removeView(tab.e);
                }
                addView(tab.e);
                return;
            }
            textView.setText(tab.text);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, tab.icon, null, null);
            addView(textView);
        }
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selected;
    private int tabMode = MODE_FIXED;
    private int tabGravity = GRAVITY_FILL;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.view = new TabView(getContext(), tab);
        if (tabTextColors != null) {
            tab.view.textView.setTextColor(tabTextColors);
        }
        tab.c();
        return tab;
    }

    private ColorStateList tabTextColors;
    private final Paint indicatorPaint = new Paint();
    private boolean indicatorColorSet;

    /** Text colour of the tabs, selectedColor for the selected one. */
    public void setTabTextColors(int normalColor, int selectedColor) {
        tabTextColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedColor, normalColor});
        for (Tab t : tabs) {
            t.view.textView.setTextColor(tabTextColors);
        }
    }

    /** Colour of the bar drawn under the selected tab. */
    public void setSelectedTabIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        indicatorColorSet = true;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // No indicator is drawn until a colour is set, and it jumps between tabs; Material draws a
        // themed indicator by default and slides it with the page scroll offset.
        if (indicatorColorSet && selected != null && selected.view != null) {
            View v = selected.view;
            float height = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(v.getLeft(), getHeight() - height, v.getRight(), getHeight(), indicatorPaint);
        }
    }

    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        // A tab from another TabLayout is simply taken over here; Material's addTab throws
        // IllegalArgumentException for it.
        tab.parent = this;
        if (tab.view == null) {
            tab.view = new TabView(getContext(), tab);
            tab.c();
        }
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, tabParams());
        if (setSelected) {
            selectTab(tab);
        }
    }

    private LinearLayout.LayoutParams tabParams() {
        // MODE_AUTO is treated as MODE_FIXED and GRAVITY_CENTER as GRAVITY_START here, so tabs
        // pack at the start; Material picks fixed or scrollable by whether the tabs fit, and
        // centres them for GRAVITY_CENTER.
        boolean fill = tabMode != MODE_SCROLLABLE && tabGravity == GRAVITY_FILL;
        return fill
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        tabs.clear();
        selected = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selected != null ? selected.position : -1;
    }

    public void setTabMode(int mode) {
        tabMode = mode;
        relayoutTabs();
    }

    public void setTabGravity(int gravity) {
        tabGravity = gravity;
        relayoutTabs();
    }

    private void relayoutTabs() {
        for (Tab tab : tabs) {
            tab.view.setLayoutParams(tabParams());
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.remove(listener);
    }

    public void selectTab(Tab tab) {
        Tab previous = selected;
        List<OnTabSelectedListener> copy = new ArrayList<>(listeners);
        if (previous == tab) {
            if (tab != null) {
                for (OnTabSelectedListener l : copy) {
                    l.onTabReselected(tab);
                }
            }
            return;
        }
        selected = tab;
        for (Tab t : tabs) {
            t.view.setSelected(t == tab);
        }
        invalidate();
        if (tab != null) {
            // The strip jumps to the tab here; Material animates the scroll.
            setScrollPosition(tab.position, 0f, true);
        }
        if (previous != null) {
            for (OnTabSelectedListener l : copy) {
                l.onTabUnselected(previous);
            }
        }
        if (tab != null) {
            for (OnTabSelectedListener l : copy) {
                l.onTabSelected(tab);
            }
        }
    }

    /** Scrolls so that the tab at position (plus offset toward the next) is in view. */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        View tabView = tabs.get(position).view;
        int x = tabView.getLeft() + Math.round(tabView.getWidth() * positionOffset);
        scrollTo(Math.max(0, x - (getWidth() - tabView.getWidth()) / 2), 0);
        if (updateSelectedText) {
            for (Tab t : tabs) {
                t.view.setSelected(t.position == position);
            }
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager, true);
    }

    /** Makes one tab per page titled by the adapter, and keeps tab and page selection together. */
    public void setupWithViewPager(ViewPager viewPager, boolean autoRefresh) {
        // autoRefresh is ignored here: Material's TabLayout with autoRefresh true also watches the
        // adapter and rebuilds the tabs when its data set changes.
        removeAllTabs();
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                addTab(newTab().b(adapter.getPageTitle(i)), false);
            }
            if (count > 0) {
                selectTab(getTabAt(Math.min(viewPager.getCurrentItem(), count - 1)));
            }
        }
        // Each call adds a fresh page listener and tab listener without removing those of an
        // earlier call, so setting up twice doubles them; Material's TabLayout removes its
        // previous ones first.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setScrollPosition(position, positionOffset, false);
            }

            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null && tab != selected) {
                    selectTab(tab);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (viewPager.getCurrentItem() != tab.position) {
                    viewPager.setCurrentItem(tab.position);
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }
}
