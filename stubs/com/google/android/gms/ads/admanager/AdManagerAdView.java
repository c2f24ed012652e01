// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): AdManagerAdView.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.BaseAdView;

/** An Ad Manager banner slot; like AdView it never shows an ad here. */
public final class AdManagerAdView extends BaseAdView {
    private Object appEventListener;

    public AdManagerAdView(Context context) {
        super(context);
    }

    /** Sets (or with null clears) the listener for app events. */
    public void zza(Object appEventListener) {
        this.appEventListener = appEventListener;
    }
}
