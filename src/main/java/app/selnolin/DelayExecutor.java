package app.selnolin;

/**
 * The shared executor of delayed work, used when the main dispatcher cannot delay by itself.
 */
public final class DelayExecutor implements DelaySupport {
    public static final DelayExecutor INSTANCE = new DelayExecutor();

    private DelayExecutor() {
    }
}
