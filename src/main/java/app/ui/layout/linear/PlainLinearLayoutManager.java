/*
 * Lays out children exactly as LinearLayoutManager does, but turns off predictive item animations;
 * both overrides are final, so subclasses cannot change either.
 */
package app.ui.layout.linear;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PlainLinearLayoutManager extends LinearLayoutManager {

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        // With false, RecyclerView skips predictive pre-layout animations for added or removed
        // items.
        return false;
    }
}
