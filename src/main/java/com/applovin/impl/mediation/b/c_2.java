/*
 * Holds a mediated ad's format, ad unit id and network name. They are set once in the constructor
 * and returned unchanged by the MaxAd getters; nothing is checked, so null arguments come back as
 * null.
 */
package com.applovin.impl.mediation.b;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;

/** A mediated full-screen ad as the mediation service holds it. */
public final class c_2 implements MaxAd {
    private final MaxAdFormat format;
    private final String adUnitId;
    private final String networkName;

    public c_2(MaxAdFormat format, String adUnitId, String networkName) {
        this.format = format;
        this.adUnitId = adUnitId;
        this.networkName = networkName;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getNetworkName() {
        return networkName;
    }
}
