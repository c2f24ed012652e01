package com.applovin.impl.mediation.debugger.ui.d;

/** Where a cell sits in the debugger's list: its section and its row in that section. */
public final class a_2 {
    public final int a;
    public final int b;

    public a_2(int section, int row) {
        this.a = section;
        this.b = row;
    }
}
