/*
 * Shows a two-tab dialog sheet whose tabs are bound to a ViewPager2 that is filled by an
 * ItemAdapter. The constructor adds the content layout and sets the adapter, then links tabs and
 * pager through a mediator object. It does this by registering a page change callback on the
 * pager, a tab selected listener on the tabs and a data observer on the adapter. updateLayout
 * sizes the panel from the screen metrics and the current orientation.
 */
package ads.banner.controller;

import app.media.CallbackAdapter;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.cache.ItemAdapter;
import app.media3.BaseAdActivity;
import app.overlay.OverlayDialog;

import com.google.android.material.tabs.TabLayout;

public final class ColorTabsSheet extends OverlayDialog {
    public final ViewPager2 viewPager;
    public final String title;
    public final int[] tabTitles = new int [] {
            2131886401, 2131886740
    };

    public ColorTabsSheet(BaseAdActivity activity, String alignTitle) {
        super(activity);
        this.title = alignTitle;
        this.addContent(
                2131558487, "");
        TabLayout tabs;
        tabs = this.currentContent.findViewById(
                2131362711
        );
        this.viewPager = this.currentContent.findViewById(
                2131362180
        );
        this.viewPager.setAdapter(new ItemAdapter(this, 1
        ));
        com.google.android.material.tabs.n_2 tabMediator;
        // The mediator is built from the tabs, the pager and a CallbackAdapter created with 29,
        // this sheet and the activity.
        tabMediator = new com.google.android.material.tabs.n_2(tabs,
                this.viewPager, new CallbackAdapter(
                29, this, activity
        )
        );
        // Throws if the mediator's e flag is already set, or if the pager has no adapter. The
        // adapter is set just above, so the second throw fires only if getAdapter() returns null.
        if (!
                tabMediator.e) {
            if (

                    (tabMediator.d = this.viewPager.getAdapter()) != null
                    ) {
                // The e flag is set before the listeners are added, so a second attach through the
                // same guard would throw.
                tabMediator.e = true;
                com.google.android.material.tabs.l_2 pageChangeListener = new com.google.android.material.tabs.l_2(tabs);
                this.viewPager.registerOnPageChangeCallback(pageChangeListener);
                com.google.android.material.tabs.m_2 onTabSelectedListener = new com.google.android.material.tabs.m_2(this.viewPager, true);
                tabs.addOnTabSelectedListener(onTabSelectedListener);
                com.google.android.material.tabs.k_2 adapterDataObserver = new com.google.android.material.tabs.k_2(tabMediator);
                tabMediator.d.registerAdapterDataObserver(adapterDataObserver);
                tabMediator.a();
                // Moves the tab indicator to the pager's current page with no offset, so it is
                // right from the first frame.
                tabs.setScrollPosition(this.viewPager.getCurrentItem(), 0.0F, true);
                return;
            }
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        } else {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
    }

    @Override
    public final void updateLayout() {
        BaseAdActivity hostActivity;
        hostActivity = this.host;
        DisplayMetrics metrics;
        metrics = hostActivity.getResources().getDisplayMetrics();
        boolean physicalPortrait;
        physicalPortrait = hostActivity.getResources().getConfiguration().orientation == 1;
        double widthRatio;
        widthRatio = physicalPortrait ? 0.87 : 0.65;
        RelativeLayout.LayoutParams layoutParams;
        layoutParams = new RelativeLayout.LayoutParams((int)(metrics.widthPixels * widthRatio), -2);
        layoutParams.addRule(13);
        View container;
        container = this.panel;
        container.measure(0, 0);
        int desiredHeight;
        desiredHeight = (int)(metrics.heightPixels * 0.5);
        layoutParams.height = desiredHeight;
        container.setLayoutParams(layoutParams);
        container.invalidate();
    }


}
