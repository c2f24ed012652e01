// Stand-in for the Smaato SDK (com.smaato.android.sdk): VastScenario.
package com.smaato.sdk.video.vast.model;

/** The ad a VAST document describes: its media file and click-through. */
public class VastScenario {
    public final String mediaUrl;
    public final String clickThrough;

    public VastScenario(String mediaUrl, String clickThrough) {
        this.mediaUrl = mediaUrl;
        this.clickThrough = clickThrough;
    }
}
