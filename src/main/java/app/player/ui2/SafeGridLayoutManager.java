package app.player.ui2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.h1_2;
import androidx.recyclerview.widget.n1_2;

public class SafeGridLayoutManager extends GridLayoutManager {

    public SafeGridLayoutManager(int spanCount) {
        super(spanCount);
    }

    @Override
    public final void d0(h1_2 recycler, n1_2 state) {
        try {
            super.d0(recycler, state);
        } catch (Exception e) {
            // a failed layout pass drops the recycler's scrapped views instead of crashing
            recycler.a.clear();
            recycler.g();
        }
    }

    @Override
    public final boolean C0(){
        return false;
    }

}
