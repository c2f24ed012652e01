package app.download3;

import java.io.InputStream;

/**
 * State of one compressed stream being read: the input, a byte buffer refilled from it, the same
 * bytes packed as little-endian ints, a 64-bit window over those ints, and the caller's output
 * slice. MediaComponentFactory moves the window; DecodeEngine fills the output.
 */
public final class BitReader {
    // 0 before init, 10 once closed.
    public int stage;
    public InputStream input;

    public final byte[] byteBuffer = new byte[4096];
    public final int[] intBuffer = new int[1024];
    // Index of the next int of intBuffer to enter the window.
    public int bytePos;
    public long bitBuffer;
    // Bits of bitBuffer already consumed.
    public int bitCount;
    // Nonzero once the input has run dry; tailBytes then holds the valid bytes in byteBuffer.
    public int endOfStream;
    public int tailBytes;

    public byte[] outputBuffer;
    public int outputOffset;
    public int outputLength;
    public int outputCount;
}
