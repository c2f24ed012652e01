/*
 * Wraps the given array without copying it, so later writes to that array show through, and an
 * index outside it throws ArrayIndexOutOfBoundsException.
 */
package app.encoding;

/**
 * A read-only list backed by an array.
 */
public final class ArrayReadOnlyList extends ReadOnlyList {
    public static final ArrayReadOnlyList EMPTY = new ArrayReadOnlyList(new Object[0]);

    public final Object[] items;

    public ArrayReadOnlyList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
