package com.applovin.impl.creativedebugger.ui.ad;

/** An ad that was displayed, as the creative debugger lists it. */
public final class CreativeDebuggerAd {
    private final String format;
    private final String networkName;
    private final String id;

    public CreativeDebuggerAd(String format, String networkName, String id) {
        this.format = format;
        this.networkName = networkName;
        this.id = id;
    }

    /** The ad format's label. */
    public String tR() {
        return format;
    }

    public String getNetworkName() {
        return networkName;
    }

    /** The ad's id. */
    public String tS() {
        return id;
    }
}
