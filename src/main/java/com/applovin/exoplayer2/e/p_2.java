package com.applovin.exoplayer2.e;

/** The metadata of a FLAC stream: its sample rate and number of samples. */
public final class p_2 {
    public final int sampleRate;
    public final long totalSamples;

    public p_2(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }

    /** The sample at the time, within the stream. */
    public long an(long timeUs) {
        long sample = sampleRate * timeUs / 1000000L;
        return Math.max(0L, Math.min(sample, totalSamples - 1));
    }
}
