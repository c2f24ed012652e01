/*
 * A base class for serializable collections that cannot be changed: the six mutators it overrides
 * all throw UnsupportedOperationException. toArray follows the Collection contract and leaves the
 * element copying to subclasses through copyInto. A subclass backed by a plain array can override
 * getInternalArray, getFromIndex and getToIndex, so that a too-small target is answered with one
 * range copy.
 */
package app.util;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;

public abstract class ReadOnlyCollection extends AbstractCollection implements Serializable {

    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] externalArray) {
        // getClass throws NullPointerException for a null array before any other work is done.
        externalArray.getClass();
        int size = size();
        int length = externalArray.length;
        // Example: size 5 into a 2-slot array. With a backing array, it returns a copy of the
        // range from getFromIndex to getToIndex, typed like the argument. Without one, it
        // allocates a new 5-slot array of the same component type and fills it through copyInto.
        if (length < size) {
            Object[] copy = getInternalArray();
            if (copy != null) {
                return Arrays.copyOfRange(copy, getFromIndex(), getToIndex(), externalArray.getClass());
            } else {
                externalArray = (Object[]) Array.newInstance(externalArray.getClass().getComponentType(), size);
            }
        } else if (length > size) {
            // A larger array gets null just after the last element; for example, size 3 into a
            // length-5 array sets index 3.
            externalArray[size] = null;
        }
        copyInto(externalArray);
        return externalArray;
    }

    /**
     * Subclasses write their elements into the given array, which toArray ensures is at least
     * size() long; the returned int is not used here.
     */
    abstract int copyInto(Object[] externalArray);

    /**
     * Null by default, which makes toArray allocate a new array instead. The throwing index
     * methods are called only when this returns non-null.
     */
    Object[] getInternalArray() {
        return null;
    }

    int getFromIndex() {
        throw new UnsupportedOperationException();
    }

    int getToIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection c) {
        throw new UnsupportedOperationException();
    }

}
