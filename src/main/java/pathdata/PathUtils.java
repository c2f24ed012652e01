package pathdata;

/**
 * Copying and morphing of path data node arrays.
 */
public final class PathUtils {
    private PathUtils() {
    }

    /** True when both arrays have the same commands with the same number of values. */
    public static boolean canMorph(PathNode[] from, PathNode[] to) {
        if (from == null || to == null || from.length != to.length) {
            return false;
        }
        for (int i = 0; i < from.length; i++) {
            if (from[i].type != to[i].type || from[i].params.length != to[i].params.length) {
                return false;
            }
        }
        return true;
    }

    public static PathNode[] deepCopyNodes(PathNode[] source) {
        if (source == null) {
            return null;
        }
        PathNode[] copy = new PathNode[source.length];
        for (int i = 0; i < source.length; i++) {
            copy[i] = new PathNode(source[i]);
        }
        return copy;
    }

    /** Copies the values of source into target, which canMorph has matched. */
    public static void updateNodes(PathNode[] target, PathNode[] source) {
        for (int i = 0; i < source.length; i++) {
            target[i].type = source[i].type;
            System.arraycopy(source[i].params, 0, target[i].params, 0, source[i].params.length);
        }
    }
}
