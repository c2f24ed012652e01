// Stand-in for Google Mobile Ads internals (com.google.android.gms:play-services-ads-lite): bo.
package com.google.android.gms.internal.ads;

/** Loaded before the IAdOverlayCreator binder is wrapped. */
public final class bo {
    public static int a;

    private bo() {
    }
}
