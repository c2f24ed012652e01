package vector;

/** The paths of a vector image, compared one index at a time. */
public final class VectorPathArray {
    public final VectorPath[] paths;

    public VectorPathArray(VectorPath[] paths) {
        this.paths = paths;
    }
}
