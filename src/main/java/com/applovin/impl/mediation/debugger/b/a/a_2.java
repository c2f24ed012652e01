package com.applovin.impl.mediation.debugger.b.a;

/** A mediated network as the debugger lists it: its name and adapter version. */
public final class a_2 {
    public final String a;
    public final String b;

    public a_2(String name, String adapterVersion) {
        this.a = name;
        this.b = adapterVersion;
    }
}
