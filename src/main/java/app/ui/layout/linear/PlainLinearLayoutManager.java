package app.ui.layout.linear;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.h1_2;
import androidx.recyclerview.widget.n1_2;

/**
 * Both overrides are final, so no subclass can change either behavior.
 */
public class PlainLinearLayoutManager extends LinearLayoutManager {

    @Override
    public final void d0(h1_2 recycler, n1_2 state) {
        super.d0(recycler, state);
    }

    @Override
    public final boolean C0() {
        // Always false, whatever the layout state.
        return false;
    }
}
