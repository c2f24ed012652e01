package com.applovin.impl.mediation.debugger.ui.f;

import com.applovin.impl.sdk.n_2;

/** The debugger screen of the test-mode networks. */
public final class a_2 {
    /** The cell last chosen. */
    public com.applovin.impl.mediation.debugger.ui.d.c_2 selected;

    /** A click on a cell selects it. */
    public static void a(a_2 screen, n_2 sdk, com.applovin.impl.mediation.debugger.ui.d.a_2 position,
                         com.applovin.impl.mediation.debugger.ui.d.c_2 cell) {
        screen.selected = cell;
    }
}
