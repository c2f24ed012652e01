package app.encoding;

/**
 * One attempt of a call that may be retried; true when it succeeded.
 */
public interface RetryableCall {
    boolean attempt();
}
