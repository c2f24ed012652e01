package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;

/** The activity that shows an ad overlay. */
public final class h_2 {
    public final Activity b;

    public h_2(Activity activity) {
        this.b = activity;
    }
}
