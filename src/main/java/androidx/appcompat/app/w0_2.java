package androidx.appcompat.app;

/** A resource of a service chosen by type code: 28 is the Drive API's "about" (AboutGetRequest). */
public final class w0_2 {
    public final Object target;
    public final int type;

    public w0_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }
}
