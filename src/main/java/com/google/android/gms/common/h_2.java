package com.google.android.gms.common;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.f_2;

import app.adload.AdLoadListener;

/** A holder of one value (a listener or a wrapped content); also asks for the query info of ads. */
public final class h_2 {
    public final Object a;

    public h_2(Object value) {
        this.a = value;
    }

    /** Asks for the query info of the request; without the ads service the listener hears it failed. */
    public static void m(Context context, f_2 request, AdLoadListener listener) {
        listener.onAdFailedToLoad(new LoadAdError(0, "Internal error.", "com.google.android.gms.ads"));
    }
}
