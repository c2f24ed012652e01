package j2;

/** The value of a cancelled future: whether it was cancelled with interruption, and the cause. */
public final class b_2 {
    public final boolean a;
    public final Throwable b;

    public b_2(boolean interrupt, Throwable cause) {
        this.a = interrupt;
        this.b = cause;
    }
}
