// Stand-in for the Smaato SDK (com.smaato.android.sdk): Tracking.
package com.smaato.sdk.video.vast.model;

/** A tracking URL of a VAST event. */
public class Tracking {
    public final String url;
    public final String event;

    public Tracking(String url, String event) {
        this.url = url;
        this.event = event;
    }
}
