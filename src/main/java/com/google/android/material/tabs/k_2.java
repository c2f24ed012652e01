package com.google.android.material.tabs;

import androidx.recyclerview.widget.RecyclerView;

/** Remakes the mediator's tabs whenever the pager's pages change. */
public final class k_2 extends RecyclerView.AdapterDataObserver {
    public final n_2 a;

    public k_2(n_2 mediator) {
        this.a = mediator;
    }

    @Override
    public void onChanged() {
        a.a();
    }
}
