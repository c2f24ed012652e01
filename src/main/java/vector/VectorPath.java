package vector;

/** One path of a vector image, held by a VectorPathArray. */
public class VectorPath {
}
