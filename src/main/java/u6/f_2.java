package u6;

/**
 * Where a circular reveal stands: its centre (a, b) and its radius c, in the view's pixels.
 */
public final class f_2 {
    public float a;
    public float b;
    public float c;

    public f_2(float a, float b, float c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
