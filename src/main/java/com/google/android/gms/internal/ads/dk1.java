package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

/** One input buffer waiting to be queued to the codec: index, size, crypto info, time and flags. */
public final class dk1 {
    public int a;
    public int b;
    public final MediaCodec.CryptoInfo c = new MediaCodec.CryptoInfo();
    public long d;
    public int e;

    public final void set(int index, int size, long presentationTimeUs, int flags) {
        this.a = index;
        this.b = size;
        this.d = presentationTimeUs;
        this.e = flags;
    }
}
