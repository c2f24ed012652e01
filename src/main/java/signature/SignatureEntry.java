package signature;

/**
 * One spectral peak: its frame offset, magnitude, frequency (in 1/64 FFT-bin units) and the
 * sample rate it was found at.
 */
public final class SignatureEntry {
    public int offset;
    public int magnitude;
    public int frequency;
    public int sampleRate;
}
