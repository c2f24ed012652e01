package app.encoding;

/**
 * The 2048-point window SignatureBuilder multiplies each block of samples by before its FFT.
 */
public final class WindowTable {
    public static final double[] windowCoefficients = new double[2048];

    static {
        // Hann window over the 2048 samples of one analysis frame.
        int n = windowCoefficients.length;
        for (int i = 0; i < n; i++) {
            windowCoefficients[i] = 0.5d - 0.5d * Math.cos((2.0d * Math.PI * i) / (n - 1));
        }
    }
}
