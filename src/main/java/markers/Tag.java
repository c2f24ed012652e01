package markers;

/**
 * Marker passed to constructors that only need a distinct signature.
 */
public final class Tag {
}
