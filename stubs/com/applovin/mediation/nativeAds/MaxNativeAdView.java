// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk): MaxNativeAdView.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Shows a MaxNativeAd's assets; its views pass clicks to the ad. */
public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
    }

    /** Click listener body of the ad's views. */
    public static void b(MaxNativeAd ad, View view) {
        ad.performClick(view);
    }
}
