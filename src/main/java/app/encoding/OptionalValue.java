package app.encoding;

/**
 * A value that may be absent.
 */
public abstract class OptionalValue {
    public abstract boolean isPresent();
}
