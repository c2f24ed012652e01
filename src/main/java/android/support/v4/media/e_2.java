package android.support.v4.media;

/** A holder of eight values that its readers cast to the types they expect. */
public final class e_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
}
