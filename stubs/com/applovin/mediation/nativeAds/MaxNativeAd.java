// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): MaxNativeAd.
package com.applovin.mediation.nativeAds;

import android.view.View;

/** A native ad's assets; clicking its views opens its click-through. Never loaded here. */
public class MaxNativeAd {
    private View.OnClickListener clickHandler;

    public void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    /** Reports a click on one of the ad's views. */
    public void performClick(View view) {
        if (clickHandler != null) {
            clickHandler.onClick(view);
        }
    }
}
