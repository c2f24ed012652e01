/*
 * Maps int keys to objects using two parallel arrays kept sorted by key. Lookups binary-search,
 * and an insert shifts the tail right to open a slot. Slots holding TOMBSTONE are treated as
 * absent by get, and an insert whose position lands on one reuses it without shifting. put and
 * insert differ only in that put skips the search when the key is above the last key, so loading
 * keys in ascending order appends directly.
 */
package app.util2;

import app.encoding.SearchUtils;

/**
 * Int-keyed map of objects kept in sorted parallel arrays. Slots holding {@link #TOMBSTONE} count as empty.
 */
public final class SparseObjectArray implements Cloneable
{
    public static final Object TOMBSTONE = new Object();

    public int[]     keys;
    public Object[]  values;
    public int       size; // But this is not the size of array, but the number of values

    /**
     * Create a new empty SparseObjectArray.
     */
    public SparseObjectArray()
    {
        // Capacity is the smallest value of the form 2^i − 12 that is at least 40, divided by 4:
        // 52 / 4 gives 13 slots.
        int n = 40;
        int idealIntArraySize = n;

        {
            for (int i = 4; i < 32; i++)
                if (n <= (1 << i) - 12) {
                    idealIntArraySize = (1 << i) - 12;
                    break;
                }
        }

        final int intArraySize = idealIntArraySize / 4;
        keys   = new int[intArraySize];
        values = new Object[intArraySize];
    }

    /**
     * A negative search result is read as the complement of the insertion point. With size 0, or a
     * key above the last one, the result is ~size, meaning append at the end.
     */
    public void put(int key, Object value)
    {
        // Keys larger than the last one are appended without a search
        int i = size == 0 || key > keys[size - 1] ? ~size : SearchUtils.binarySearchInts(size, key, keys);

        if (i >= 0) {
            values[i] = value;
        } else {
            i = ~i;
            // The insertion point lies between keys[i-1] and keys[i], so overwriting a tombstone
            // there keeps the keys sorted with no shift.
            if (i < size && values[i] == TOMBSTONE) {
                keys[i]   = key;
                values[i] = value;
                return;
            }

            // Growth example: with all 13 slots full, n = 14 × 4 = 56; the first 2^j − 12 that is
            // at least 56 is 116, and 116 / 4 gives 29 slots.
            if (size >= keys.length) {
                int n = (size + 1) * 4;
                for (int j = 4; j < 32; j++)
                    if (n <= (1 << j) - 12) {
                        n = (1 << j) - 12;
                        break;
                    }

                n /= 4;

                int[]    nkeys   = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);
                keys   = nkeys;
                values = nvalues;
            }

            // Moves every entry from i onward up by one place to open slot i.
            if (size - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, size - i);
                System.arraycopy(values, i, values, i + 1, size - i);
            }

            keys[i]   = key;
            values[i] = value;
            size++;
        }
    }

    @Override
    public SparseObjectArray clone()
    {
        try {
            SparseObjectArray clone = (SparseObjectArray)super.clone();
            // The arrays are copied, but the stored objects are shared with the original.
            clone.keys   = keys.clone();
            clone.values = values.clone();
            return clone;
        } catch (CloneNotSupportedException cnse) {
            // Cannot happen, since the class implements Cloneable.
            throw new AssertionError(cnse);
        }
    }

    /**
     * @return the value for the key, or valueIfKeyNotFound if there is none.
     */
    public Object get(int key, Integer valueIfKeyNotFound)
    {
        final int    i;
        final Object value;

        // A key that is not found, or whose slot holds a tombstone, yields valueIfKeyNotFound.
        i     = SearchUtils.binarySearchInts(size, key, keys);
        value = i < 0 || values[i] == TOMBSTONE ? valueIfKeyNotFound : values[i];
        return value;
    }

    /**
     * Same as put without the append shortcut: it always binary-searches.
     */
    public void insert(int key, Object value)
    {
        int i = SearchUtils.binarySearchInts(size, key, keys);
        if (i >= 0) {
            values[i] = value;
        } else {
            i = ~i;
            if (i < size && values[i] == TOMBSTONE) {
                keys[i]   = key;
                values[i] = value;
                return;
            }

            if (size >= keys.length) {
                int n = (size + 1) * 4;
                for (int j = 4; j < 32; j++)
                    if (n <= (1 << j) - 12) {
                        n = (1 << j) - 12;
                        break;
                    }

                n /= 4;

                int[]    nkeys   = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);
                keys   = nkeys;
                values = nvalues;
            }

            if (size - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, size - i);
                System.arraycopy(values, i, values, i + 1, size - i);
            }

            keys[i]   = key;
            values[i] = value;
            size++;
        }
    }

    @Override
    public String toString()
    {
        if (size <= 0) {
            return "{}";
        }

        // 28 characters per entry is only the initial buffer capacity; the builder grows as
        // needed.
        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }

            buffer.append(keys[i]);
            buffer.append('=');
            Object value = values[i];

            // A map that holds itself prints "(this Map)" instead of recursing without end.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }

        buffer.append('}');
        return buffer.toString();
    }
}
