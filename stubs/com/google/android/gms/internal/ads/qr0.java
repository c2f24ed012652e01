// Stand-in for ExoPlayer (com.google.android.exoplayer:exoplayer-core), bundled in the ads SDK: qr0.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

/** Keeps a reusable encryption pattern for a CryptoInfo (API 24 and later). */
public final class qr0 {
    public final MediaCodec.CryptoInfo a;
    public final MediaCodec.CryptoInfo.Pattern b;

    public qr0(MediaCodec.CryptoInfo info) {
        this.a = info;
        this.b = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /** Sets the pattern (blocks encrypted, blocks skipped) on the CryptoInfo. */
    public void a(int encryptBlocks, int skipBlocks) {
        b.set(encryptBlocks, skipBlocks);
        a.setPattern(b);
    }
}
