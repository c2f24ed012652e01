package app.util;

/** Holds one value (or null) handed along with a callback. */
public final class ba_2 {
    public final Object a;

    public ba_2(Object a) {
        this.a = a;
    }
}
