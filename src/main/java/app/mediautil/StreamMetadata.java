package app.mediautil;

/** The sample rate of a stream and how many samples it has. */
public final class StreamMetadata {
    public final long sampleRate;
    public final long sampleCount;

    public StreamMetadata(long sampleRate, long sampleCount) {
        this.sampleRate = sampleRate;
        this.sampleCount = sampleCount;
    }
}
