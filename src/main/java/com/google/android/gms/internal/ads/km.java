package com.google.android.gms.internal.ads;

/**
 * A segment of a buffer: data e holds readable bytes from a (inclusive) to b (exclusive). Segments
 * of one buffer form a circular list through f (next) and g (previous). A shared segment's data is
 * also used elsewhere and must not be written; owner tells whether bytes may be appended.
 */
public final class km {
    public static final int SIZE = 2048;

    public final Object e;
    public int a;
    public int b;
    public boolean shared;
    public boolean owner;
    public km f;
    public km g;

    public km() {
        this.e = new byte[SIZE];
        this.owner = true;
        this.shared = false;
    }

    /** Removes this segment from its list; the next one, or null if this was the only one. */
    public final km c() {
        km result = f != this ? f : null;
        g.f = f;
        f.g = g;
        f = null;
        g = null;
        return result;
    }

    /** Inserts segment after this one and returns it. */
    public final km d(km segment) {
        segment.g = this;
        segment.f = f;
        f.g = segment;
        f = segment;
        return segment;
    }
}
