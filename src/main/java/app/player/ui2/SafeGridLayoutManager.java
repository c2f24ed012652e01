/*
 * GridLayoutManager that catches any Exception from a layout pass and clears the recycler's scrap
 * so the app doesn't crash. It also turns off predictive item animations.
 */
package app.player.ui2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SafeGridLayoutManager extends GridLayoutManager {

    public SafeGridLayoutManager(int spanCount) {
        super(spanCount);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // a failed layout pass drops the recycler's scrapped views instead of crashing
            recycler.clear();
        }
    }

    @Override
    public final boolean supportsPredictiveItemAnimations(){
        // Returning false means RecyclerView skips the pre-layout pass used for predictive
        // animations.
        return false;
    }

}
