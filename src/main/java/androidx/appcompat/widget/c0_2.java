package androidx.appcompat.widget;

import java.util.HashMap;

/**
 * A record with several slots (a, b, c, d, n, o) that is also its own builder: as an event it has
 * the transport name (a), event time (b), uptime (c), payload (d), payload encoding (n) and code (o),
 * and its metadata by name.
 */
public final class c0_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object n;
    public Object o;
    public final HashMap<String, String> metadata = new HashMap<>();

    public c0_2() {
    }

    /** A builder starting from this record's values. */
    public c0_2 toBuilder() {
        c0_2 copy = new c0_2();
        copy.a = a;
        copy.b = b;
        copy.c = c;
        copy.d = d;
        copy.n = n;
        copy.o = o;
        copy.metadata.putAll(metadata);
        return copy;
    }

    /** Adds one metadata value. */
    public c0_2 a(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    /** Builds the record. */
    public c0_2 c() {
        return this;
    }
}
