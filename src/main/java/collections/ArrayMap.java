package collections;

/**
 * Array-backed map storage. Entry i lives in keys[i] and values[i]; presence[i] is negative once
 * the entry has been removed. length counts the slots used so far, removed ones included. After
 * freeze() and finalized = true the map is read-only.
 */
public final class ArrayMap {
    public Object[] keys;
    public Object[] values;
    public int[] presence;
    public int length;
    public int size;
    public boolean finalized;

    public ArrayMap() {
        this(8);
    }

    public ArrayMap(int initialCapacity) {
        if (initialCapacity < 0) {
            throw new IllegalArgumentException("capacity must be non-negative.");
        }
        this.keys = new Object[initialCapacity];
        this.presence = new int[initialCapacity];
    }

    /** Throws once the map has been finalized. */
    public final void checkIsMutable() {
        if (finalized) {
            throw new UnsupportedOperationException();
        }
    }

    /** Last check before the map is marked finalized: a finalized map cannot be frozen again. */
    public final void freeze() {
        checkIsMutable();
    }

    /** Clears slot index and marks it as holding no entry. */
    public final void removeEntryAt(int index) {
        keys[index] = null;
        if (values != null) {
            values[index] = null;
        }
        presence[index] = -1;
        size--;
    }
}
