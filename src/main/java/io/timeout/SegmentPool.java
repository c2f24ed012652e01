/*
 * Keeps a free list of km segments, linked through f and guarded by the class lock, so that take
 * can reuse a segment instead of allocating one.
 */
package io.timeout;

import com.google.android.gms.internal.ads.km;

/**
 * Keeps up to 64 KiB of unused segments for reuse.
 */
public final class SegmentPool {
    public static final long MAX_SIZE = 65536;
    public static km next;
    /**
     * Bytes held by pooled segments: it rises by km.SIZE per recycled segment, falls by the same
     * amount per reuse, and stays at most MAX_SIZE.
     */
    public static long byteCount;

    private SegmentPool() {
    }

    public static km take() {
        synchronized (SegmentPool.class) {
            if (next != null) {
                km result = next;
                next = result.f;
                result.f = null;
                byteCount -= km.SIZE;
                return result;
            }
        }
        // Allocation happens outside the lock, because only the list needs guarding.
        return new km();
    }

    /** Returns a segment no longer in any list; shared segments are not reused. */
    public static void recycle(km segment) {
        // A segment still linked into a buffer's ring cannot be pooled, or two lists would share
        // it.
        if (segment.f != null || segment.g != null) {
            throw new IllegalArgumentException();
        }
        if (segment.shared) {
            return;
        }
        synchronized (SegmentPool.class) {
            // When the pool is full the segment is simply not kept.
            if (byteCount + km.SIZE > MAX_SIZE) {
                return;
            }
            byteCount += km.SIZE;
            segment.f = next;
            // a and b are zeroed so that a reused segment starts empty.
            segment.b = 0;
            segment.a = 0;
            next = segment;
        }
    }
}
