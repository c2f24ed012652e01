package androidx.appcompat.view.menu;

import android.view.ViewTreeObserver;

import com.player.app.R;

import app.audio.recognition.ui.screen.page.TabbedSelectActivity;

/**
 * A screen's listener for layout passes, picked by type code. 2: the selection screen keeps the
 * height of its tab header, below which a group's panel opens (TabbedSelectActivity.currentPage).
 * 3: the main screen's status bar spacer; 4: the bottom navigation beside the soft keyboard;
 * 5: the player's waveform.
 */
public final class e_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object owner;
    public final int type;

    public e_2(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.type) {
            case 2: {
                TabbedSelectActivity activity = (TabbedSelectActivity) this.owner;
                activity.currentPage = activity.findViewById(R.id.layout_spacer).getHeight();
                return;
            }
            case 3: {
                // The main screen's status bar spacer is as tall as the system status bar.
                android.view.View bar = ((android.app.Activity) this.owner).findViewById(R.id.status_bar_view);
                android.view.WindowInsets insets = bar == null ? null : bar.getRootWindowInsets();
                if (insets != null) {
                    android.view.ViewGroup.LayoutParams params = bar.getLayoutParams();
                    int height = insets.getSystemWindowInsetTop();
                    if (params != null && params.height != height) {
                        params.height = height;
                        bar.setLayoutParams(params);
                    }
                }
                return;
            }
            case 4: {
                // The bottom navigation hides while the soft keyboard takes a good part of the screen.
                app.player.ui2.MainActivity activity = (app.player.ui2.MainActivity) this.owner;
                android.view.View root = activity.findViewById(R.id.root);
                if (root == null || activity.bottomNavigation == null) {
                    return;
                }
                int covered = root.getRootView().getHeight() - root.getHeight();
                int visibility = covered > root.getRootView().getHeight() / 4 ? android.view.View.GONE : android.view.View.VISIBLE;
                if (activity.bottomNavigation.getVisibility() != visibility) {
                    activity.bottomNavigation.setVisibility(visibility);
                }
                return;
            }
            case 5: {
                // The player's waveform is drawn again for the size its seek bar area now has.
                app.player.PlayerActivity activity = (app.player.PlayerActivity) this.owner;
                if (activity.waveform != null) {
                    activity.waveform.requireRedraw();
                }
                return;
            }
            default:
        }
    }
}
