package androidx.appcompat.view.menu;

import android.view.ViewTreeObserver;

import com.player.app.R;

import app.audio.recognition.ui.screen.page.TabbedSelectActivity;

/**
 * A screen's listener for layout passes, picked by type code. 2: the selection screen keeps the
 * height of its tab header, below which a group's panel opens (TabbedSelectActivity.currentPage).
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
            default:
        }
    }
}
