package app.selnolin;

/**
 * A job seen from its children.
 */
public interface ExecutorBase extends CoroutineJob {
}
