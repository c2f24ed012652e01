package com.google.android.material.tabs;

import androidx.viewpager2.widget.ViewPager2;

/** Turns the pager to the page of a selected tab. */
public final class m_2 implements TabLayout.OnTabSelectedListener {
    public final ViewPager2 a;
    public final boolean b;

    public m_2(ViewPager2 viewPager, boolean smoothScroll) {
        this.a = viewPager;
        this.b = smoothScroll;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        a.setCurrentItem(tab.getPosition(), b);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
