package com.google.android.gms.internal.ads;

import android.support.v4.media.AdSession;

import java.util.concurrent.Callable;

/** Reads the session's signals on its executor: kind 0 from its first fetcher, kind 1 from its second. */
public final class cs0 implements Callable<e8_2> {
    public final AdSession a;
    public final int b;

    public cs0(AdSession session, int kind) {
        this.a = session;
        this.b = kind;
    }

    @Override
    public e8_2 call() {
        return b == 0 ? ((fs0) a.fetcherHolder).zza() : ((fs0) a.trackerHolder).zza();
    }
}
