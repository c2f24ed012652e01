package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.impl.sdk.n_2;

/** The debugger screen of one mediated network. */
public final class c_2 {
    /** The cell last chosen and the network it belongs to. */
    public com.applovin.impl.mediation.debugger.ui.d.c_2 selected;
    public com.applovin.impl.mediation.debugger.b.a.a_2 selectedNetwork;

    /** A click on a cell of the network's list selects it. */
    public static void d(c_2 screen, n_2 sdk, com.applovin.impl.mediation.debugger.b.a.a_2 network,
                         com.applovin.impl.mediation.debugger.ui.d.a_2 position,
                         com.applovin.impl.mediation.debugger.ui.d.c_2 cell) {
        screen.selectedNetwork = network;
        screen.selected = cell;
    }
}
