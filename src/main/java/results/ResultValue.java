package results;

/**
 * Outcome of preparing an operation on a list node.
 */
public class ResultValue {
}
