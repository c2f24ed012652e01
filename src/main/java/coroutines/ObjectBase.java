package coroutines;

/**
 * A frame of a suspended computation.
 */
public interface ObjectBase {
}
