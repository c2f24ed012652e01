package androidx.appcompat.app;

/**
 * Base of the app's task executors; type tells which one it is.
 */
public abstract class c_2 {
    public final int type;

    public c_2(int type) {
        this.type = type;
    }
}
