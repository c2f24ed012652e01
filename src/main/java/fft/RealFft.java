package fft;

/**
 * In-place forward FFT of real data whose length is a power of two. The result is packed:
 * data[offset] holds the DC term, data[offset + 1] the term at n/2, and for 0 < k < n/2 the real
 * and imaginary parts of term k sit at data[offset + 2k] and data[offset + 2k + 1].
 */
public final class RealFft {
    public final void forward(float[] data, int offset) {
        int n = data.length - offset;
        if (n < 2 || (n & (n - 1)) != 0) {
            throw new IllegalArgumentException("length must be a power of two: " + n);
        }
        double[] re = new double[n];
        double[] im = new double[n];
        for (int i = 0; i < n; i++) {
            re[i] = data[offset + i];
        }
        // Bit-reversal permutation.
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) {
                j ^= bit;
            }
            j ^= bit;
            if (i < j) {
                double t = re[i];
                re[i] = re[j];
                re[j] = t;
            }
        }
        // Iterative radix-2 butterflies with e^(-2 pi i k / len).
        for (int len = 2; len <= n; len <<= 1) {
            double angle = -2.0 * Math.PI / len;
            double wRe = Math.cos(angle);
            double wIm = Math.sin(angle);
            int half = len >> 1;
            for (int start = 0; start < n; start += len) {
                double curRe = 1.0;
                double curIm = 0.0;
                for (int k = 0; k < half; k++) {
                    int a = start + k;
                    int b = a + half;
                    double tRe = re[b] * curRe - im[b] * curIm;
                    double tIm = re[b] * curIm + im[b] * curRe;
                    re[b] = re[a] - tRe;
                    im[b] = im[a] - tIm;
                    re[a] += tRe;
                    im[a] += tIm;
                    double nextRe = curRe * wRe - curIm * wIm;
                    curIm = curRe * wIm + curIm * wRe;
                    curRe = nextRe;
                }
            }
        }
        int halfN = n >> 1;
        data[offset] = (float) re[0];
        data[offset + 1] = (float) re[halfN];
        for (int k = 1; k < halfN; k++) {
            data[offset + 2 * k] = (float) re[k];
            data[offset + 2 * k + 1] = (float) im[k];
        }
    }
}
