package collections;

/**
 * A set whose elements are the keys of its backing ArrayMap.
 */
public final class ArrayHolder {
    public final ArrayMap map;

    public ArrayHolder(ArrayMap map) {
        this.map = map;
    }
}
