package app.selnolin;

/**
 * A job that its owner completes explicitly.
 */
public interface CompletableJob extends CoroutineJob {
}
