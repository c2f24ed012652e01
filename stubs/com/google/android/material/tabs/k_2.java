// Stand-in for Material Components (com.google.android.material:material): TabLayoutMediator's
// adapter observer (PagerAdapterObserver) under its shrunk name, as the project's files use it.
package com.google.android.material.tabs;

import androidx.recyclerview.widget.RecyclerView;

/** Makes the tabs again when the pages change. */
public final class k_2 extends RecyclerView.AdapterDataObserver {
    public final n_2 mediator;

    public k_2(n_2 mediator) {
        this.mediator = mediator;
    }

    @Override
    public void onChanged() {
        mediator.a();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        mediator.a();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        mediator.a();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        mediator.a();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        mediator.a();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        mediator.a();
    }
}
