package app.audio;

/**
 * The format of PCM audio passed between audio processors: a is the sample rate, b the channel
 * count, c the encoding (an AudioFormat.ENCODING_* value) and d the bytes of one frame (-1 when
 * the encoding is not linear PCM).
 */
public final class c_2 {
    /** The format of a processor that is not configured or not active. */
    public static final c_2 NOT_SET = new c_2(-1, -1, -1);

    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public c_2(int sampleRate, int channelCount, int encoding) {
        this.a = sampleRate;
        this.b = channelCount;
        this.c = encoding;
        int bytesPerSample = bytesPerSample(encoding);
        this.d = bytesPerSample > 0 ? bytesPerSample * channelCount : -1;
    }

    /** Bytes per sample of a linear PCM encoding, or -1 for any other encoding. */
    public static int bytesPerSample(int encoding) {
        switch (encoding) {
            case 3: // 8 bit
                return 1;
            case 2: // 16 bit
                return 2;
            case 0x10000000: // 24 bit
                return 3;
            case 4: // float
            case 0x20000000: // 32 bit
                return 4;
            default:
                return -1;
        }
    }

    @Override
    public String toString() {
        return "AudioFormat[sampleRate=" + a + ", channelCount=" + b + ", encoding=" + c + ']';
    }
}
