// Stand-in for Material Components (com.google.android.material:material): TabLayoutMediator under
// its shrunk name, as the project's files use it (a: TabLayout, b: ViewPager2, c: strategy,
// d: the pager's adapter, e: attached; a() fills the tabs from the adapter).
package com.google.android.material.tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/** Keeps a TabLayout's tabs in step with the pages of a ViewPager2. */
public final class n_2 {
    /** Sets the text (or other look) of the tab of a page. */
    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }

    public final TabLayout a;
    public final ViewPager2 b;
    public final TabConfigurationStrategy c;
    public RecyclerView.Adapter d;
    public boolean e;

    public n_2(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy strategy) {
        this.a = tabLayout;
        this.b = viewPager;
        this.c = strategy;
    }

    /** Makes one tab per page of the adapter and selects the tab of the current page. */
    public final void a() {
        TabLayout tabs = this.a;
        tabs.removeAllTabs();
        RecyclerView.Adapter adapter = this.d;
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabs.newTab();
            this.c.onConfigureTab(tab, i);
            tabs.addTab(tab, false);
        }
        if (count > 0) {
            int current = Math.min(this.b.getCurrentItem(), tabs.getTabCount() - 1);
            if (current != tabs.getSelectedTabPosition()) {
                tabs.selectTab(tabs.getTabAt(current));
            }
        }
    }
}
