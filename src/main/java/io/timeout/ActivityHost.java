package io.timeout;

/**
 * Range checks for byte counts.
 */
public final class ActivityHost {
    private ActivityHost() {
    }

    /** Throws unless offset and byteCount lie within size. */
    public static void checkRange(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }
}
