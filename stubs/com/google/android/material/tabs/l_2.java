// Stand-in for Material Components (com.google.android.material:material): TabLayoutMediator's page
// callback (TabLayoutOnPageChangeCallback) under its shrunk name, as the project's files use it.
package com.google.android.material.tabs;

import androidx.viewpager2.widget.ViewPager2;

import java.lang.ref.WeakReference;

/** Moves a TabLayout's selection with the pages of a ViewPager2. */
public final class l_2 extends ViewPager2.OnPageChangeCallback {
    public final WeakReference<TabLayout> tabLayoutRef;

    public l_2(TabLayout tabLayout) {
        this.tabLayoutRef = new WeakReference<>(tabLayout);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        TabLayout tabLayout = tabLayoutRef.get();
        if (tabLayout != null) {
            tabLayout.setScrollPosition(position, positionOffset, false);
        }
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout tabLayout = tabLayoutRef.get();
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != position
                && position < tabLayout.getTabCount()) {
            tabLayout.selectTab(tabLayout.getTabAt(position));
        }
    }
}
