// Stand-in for Material Components (com.google.android.material:material): TabLayoutMediator's tab
// listener (ViewPagerOnTabSelectedListener) under its shrunk name, as the project's files use it.
package com.google.android.material.tabs;

import androidx.viewpager2.widget.ViewPager2;

/** Shows the page of the tab the user selects. */
public final class m_2 implements TabLayout.OnTabSelectedListener {
    public final ViewPager2 viewPager;
    public final boolean smoothScroll;

    public m_2(ViewPager2 viewPager, boolean smoothScroll) {
        this.viewPager = viewPager;
        this.smoothScroll = smoothScroll;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition(), smoothScroll);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
