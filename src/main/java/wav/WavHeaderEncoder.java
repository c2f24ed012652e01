/*
 * Builds the WAV header once, in the constructor, from the sample rate, channel count and
 * per-channel sample count, writing all multi-byte fields little-endian.
 */
package wav;

/** The 44-byte header of a 16-bit PCM WAV file. */
public final class WavHeaderEncoder {
    public final byte[] header;
    public final int sampleRate;
    public final int channels;
    public final int numSamples;
    public final int numBytesPerSample;

    public WavHeaderEncoder(int sampleRate, int channels, int numSamples) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.numSamples = numSamples;
        // This is the bytes per frame, at two bytes per channel for 16-bit samples, so stereo
        // gives 4.
        this.numBytesPerSample = 2 * channels;
        // build reads the fields above, so it must run after they are assigned.
        this.header = build();
    }

    private byte[] build() {
        // numSamples counts frames, so one second of 44100 Hz stereo gives a dataSize of 176400
        // and a byteRate of 176400.
        int dataSize = numSamples * numBytesPerSample;
        int byteRate = sampleRate * numBytesPerSample;
        byte[] h = new byte[44];
        putAscii(h, 0, "RIFF");
        // The RIFF size is the file length minus the 8 bytes of this tag and field, which is 36 +
        // 176400 = 176436 for the example above.
        putInt(h, 4, 36 + dataSize);
        putAscii(h, 8, "WAVE");
        putAscii(h, 12, "fmt ");
        putInt(h, 16, 16);                 // size of the fmt chunk
        putShort(h, 20, 1);                // PCM
        putShort(h, 22, channels);
        putInt(h, 24, sampleRate);
        putInt(h, 28, byteRate);
        putShort(h, 32, numBytesPerSample); // block align
        putShort(h, 34, 16);               // bits per sample
        putAscii(h, 36, "data");
        putInt(h, 40, dataSize);
        return h;
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }
}
