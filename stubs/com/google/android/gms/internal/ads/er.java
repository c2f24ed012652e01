// Stand-in for Google Mobile Ads internals (com.google.android.gms:play-services-ads-lite): er.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

/** Proxy of a remote ISignalGeneratorCreator binder. */
public final class er implements gr {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator";

    private final IBinder remote;

    public er(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
