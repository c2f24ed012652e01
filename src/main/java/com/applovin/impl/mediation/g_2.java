package com.applovin.impl.mediation;

/** The adapter of the network that serves a mediated ad; it holds no ready ad. */
public final class g_2 {
    public final String networkName;

    public g_2(String networkName) {
        this.networkName = networkName;
    }

    /** Whether the network has an ad ready to show. */
    public boolean isReady() {
        return false;
    }
}
