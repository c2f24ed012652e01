package coroutine;

/**
 * One element of an execution context.
 */
public interface ContextElement extends ExecutionContext {
}
