package com.applovin.impl.mediation.debugger.ui.d;

/** One cell of the debugger's list: its title and detail text. */
public final class c_2 {
    public final String a;
    public final String b;

    public c_2(String title, String detail) {
        this.a = title;
        this.b = detail;
    }
}
