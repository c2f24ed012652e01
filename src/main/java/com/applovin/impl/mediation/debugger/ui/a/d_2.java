package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.impl.sdk.n_2;

import java.util.List;

/** The debugger screen that lists the mediated networks. */
public final class d_2 {
    /** The network of the row last chosen. */
    public Object selected;

    /** A click on a row selects the network listed at that row. */
    public static void a(d_2 screen, List networks, n_2 sdk,
                         com.applovin.impl.mediation.debugger.ui.d.a_2 position,
                         com.applovin.impl.mediation.debugger.ui.d.c_2 cell) {
        if (position.b >= 0 && position.b < networks.size()) {
            screen.selected = networks.get(position.b);
        }
    }
}
