package com.google.android.material.tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/** Keeps a tab bar in step with a pager: one tab per page, set up by the strategy. */
public final class n_2 {
    /** Sets up the tab of a page. */
    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }

    public final TabLayout b;
    public final ViewPager2 c;
    public final TabConfigurationStrategy f;
    /** The pager's adapter once attached. */
    public RecyclerView.Adapter d;
    /** Whether the mediator is attached. */
    public boolean e;

    public n_2(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy strategy) {
        this.b = tabLayout;
        this.c = viewPager;
        this.f = strategy;
    }

    /** Makes the tabs again from the adapter's pages and selects the pager's current page. */
    public final void a() {
        b.removeAllTabs();
        if (d == null) {
            return;
        }
        int count = d.getItemCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = b.newTab();
            f.onConfigureTab(tab, i);
            b.addTab(tab, false);
        }
        if (count > 0) {
            int current = Math.min(c.getCurrentItem(), b.getTabCount() - 1);
            if (current != b.getSelectedTabPosition()) {
                b.selectTab(b.getTabAt(current));
            }
        }
    }
}
