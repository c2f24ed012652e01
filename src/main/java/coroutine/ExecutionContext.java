package coroutine;

/**
 * The context a job is started in.
 */
public interface ExecutionContext {
}
