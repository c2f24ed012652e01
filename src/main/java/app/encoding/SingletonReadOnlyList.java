/*
 * Holds one non-null item as a fixed list of size one: get accepts only index 0 and size always
 * reports 1.
 */
package app.encoding;

/**
 * A read-only list of exactly one item.
 */
public final class SingletonReadOnlyList extends ReadOnlyList {
    public final Object item;

    public SingletonReadOnlyList(Object item) {
        // Refusing null here means get never returns null.
        if (item == null) {
            throw new NullPointerException();
        }
        this.item = item;
    }

    @Override
    public Object get(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: 1");
        }
        return item;
    }

    @Override
    public int size() {
        return 1;
    }
}
