package h8;

/**
 * Converts one Java type to and from JSON: b reads a value, c writes one.
 */
public abstract class a0_2 {
    public abstract Object b(p8.a_2 in);

    public abstract void c(p8.b_2 out, Object value);
}
