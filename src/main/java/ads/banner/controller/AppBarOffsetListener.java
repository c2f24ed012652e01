/*
 * Hides the floating action button while the app bar is collapsed and shows it again as the bar
 * expands. The scroll offset is turned into a percentage of the bar's total scroll range. From 20
 * percent on, the button is scaled to zero and disabled. Below 20 percent it is scaled back and
 * enabled. The host's needsReload flag records the hidden state, so each change runs once per
 * crossing rather than on every offset event. Toolbar image buttons are retinted on every call.
 */
package ads.banner.controller;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import animation.ImageMemoryCache;
import animation.CachedImage;
import app.main.MainActivity;

import java.lang.ref.Reference;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final MainActivity host;

    public AppBarOffsetListener(MainActivity mainActivity) {
        this.host = mainActivity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        MainActivity host = this.host;
        // floating action button
        FloatingActionButton floatingActionButton = (FloatingActionButton) host.findViewById(2131362271);
        // host.state holds the total scroll range, read on the first call while it is still zero
        // and reused after that.
        if (host.state == 0) {
            host.state = appBarLayout.getTotalScrollRange();
        }
        // The offset is negative while collapsing, so its absolute value is used. For example, an
        // offset of -60 with a range of 200 gives 6000 / 200 = 30 percent, which hides the button.
        int abs = (Math.abs(i) * 100) / host.state;
        // Scale the button away once the app bar has scrolled 20% of its range, bring it back below that
        if (abs >= 20 && !host.needsReload) {
            // Setting the flag before animating keeps later events above 20 percent from repeating
            // the hide.
            host.needsReload = true;
            if (floatingActionButton != null) {
                CachedImage animator = ImageMemoryCache.get(floatingActionButton);
                Reference reference = animator.viewReference;
                // The reference is read and null-checked before each animation, because its target
                // may already be gone.
                View scaleYTarget = (View) reference.get();
                if (scaleYTarget != null) {
                    scaleYTarget.animate().scaleY(0.0F);
                }
                View scaleXTarget = (View) reference.get();
                if (scaleXTarget != null) {
                    scaleXTarget.animate().scaleX(0.0F);
                }
                animator.clear();
                // A disabled button takes no clicks while it is scaled to zero.
                floatingActionButton.setEnabled(false);
            }
        }
        if (abs < 20 && host.needsReload) {
            host.needsReload = false;
            if (floatingActionButton != null) {
                CachedImage animator = ImageMemoryCache.get(floatingActionButton);
                Reference reference = animator.viewReference;
                View scaleYTarget = (View) reference.get();
                if (scaleYTarget != null) {
                    scaleYTarget.animate().scaleY(1.0F);
                }
                View scaleXTarget = (View) reference.get();
                if (scaleXTarget != null) {
                    scaleXTarget.animate().scaleX(1.0F);
                }
                animator.clear();
                floatingActionButton.setEnabled(true);
            }
        }
        // This runs on every offset event, whether or not the button's state changed.
        for (int i2 = 0; i2 < host.toolbar.getChildCount(); i2++) {
            View childAt = host.toolbar.getChildAt(i2);
            if (childAt instanceof ImageButton) {
                ((ImageButton) childAt).setColorFilter(host.application.theme.getPrimaryColor(), PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
