package compare;

import java.util.Objects;

/** Equality that compares arrays by their elements, nested arrays included. */
public final class ArrayComparator {
    private ArrayComparator() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.deepEquals(first, second);
    }
}
