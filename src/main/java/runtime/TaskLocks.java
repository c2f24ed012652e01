package runtime;

/** The lock that translation work takes. */
public final class TaskLocks {
    public static final Object lock = new Object();

    private TaskLocks() {
    }
}
