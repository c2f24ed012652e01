// Stand-in for Google Mobile Ads internals (com.google.android.gms:play-services-ads-lite): ao.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

/** Proxy of a remote IAdOverlayCreator binder. */
public final class ao implements co {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator";

    private final IBinder remote;

    public ao(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
