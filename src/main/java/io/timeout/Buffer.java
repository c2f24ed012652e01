package io.timeout;

import com.google.android.gms.internal.ads.km;

/**
 * Bytes held in a circular list of segments; head is the first segment and size the byte count.
 */
public final class Buffer {
    public km head;
    public long size;

    /**
     * The tail segment, with room for at least minimumCapacity more bytes; a new segment is added
     * when the tail is full or shared.
     */
    public final km writableSegment(int minimumCapacity) {
        if (minimumCapacity < 1 || minimumCapacity > km.SIZE) {
            throw new IllegalArgumentException();
        }
        if (head == null) {
            km segment = SegmentPool.take();
            head = segment;
            segment.g = segment;
            segment.f = segment;
            return segment;
        }
        km tail = head.g;
        if (tail.b + minimumCapacity > km.SIZE || !tail.owner) {
            tail = tail.d(SegmentPool.take());
        }
        return tail;
    }
}
