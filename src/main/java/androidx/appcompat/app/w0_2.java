package androidx.appcompat.app;

/** A resource of a service chosen by type code: 28 is the Drive API's "about" (AboutGetRequest). */
public final class w0_2 {
    public final Object target;
    public final int type;
    /** What the holder keeps for its owner (the wrapper of a database, for the room helpers). */
    public Object b;

    public w0_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }
}
