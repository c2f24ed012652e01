package com.google.android.material.tabs;

import androidx.viewpager2.widget.ViewPager2;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.base.PlaybackController;
import app.cache.MediaItem;
import app.content.EntryList;
import app.player.PlayerActivity;

/**
 * Follows a pager's pages: with a tab bar, the bar scrolls and selects along; with the player
 * screen, the queue item of the page the user turned to is played.
 */
public final class l_2 extends ViewPager2.OnPageChangeCallback {
    public final Object a;

    public l_2(Object target) {
        this.a = target;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (a instanceof TabLayout) {
            ((TabLayout) a).setScrollPosition(position, positionOffset, false);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (a instanceof TabLayout) {
            TabLayout tabs = (TabLayout) a;
            if (position != tabs.getSelectedTabPosition() && position < tabs.getTabCount()) {
                tabs.selectTab(tabs.getTabAt(position));
            }
            return;
        }
        if (a instanceof PlayerActivity) {
            PlaybackController controller = NetworkApplication.instance.playbackController;
            EntryList queue = controller.getQueue();
            int current = controller.indexOfItem(controller.getCurrentItem());
            if (queue == null || position < 0 || position >= queue.size() || current == position) {
                return;
            }
            int mode = controller.getMode();
            if (mode == 2 || mode == 4) {
                // Shuffled: the pages beside the current one show the shuffled next and previous
                // tracks, so turning a page moves one step in the shuffled order.
                if (position > current) {
                    controller.canSeekNext();
                } else {
                    controller.canSeekPrevious();
                }
            } else {
                controller.switchTo((MediaItem) queue.get(position));
            }
        }
    }
}
