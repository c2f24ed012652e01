package vector;

/** What a vector image carries besides its groups and paths. */
public class VectorInfo {
}
