package app.encoding;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

/**
 * A list that cannot be changed after it is built.
 */
public abstract class ReadOnlyList extends AbstractList {
    /** Initial capacity of a builder made without one. */
    public static final int DEFAULT_SIZE = 4;

    /** A list of the first count items; the array must not be changed afterwards. */
    public static ReadOnlyList fromArray(int count, Object[] items) {
        if (count == 0) {
            return ArrayReadOnlyList.EMPTY;
        }
        return new ArrayReadOnlyList(items.length == count ? items : Arrays.copyOf(items, count));
    }

    public final Iterator unmodifiableIterator() {
        return Collections.unmodifiableList(this).iterator();
    }
}
