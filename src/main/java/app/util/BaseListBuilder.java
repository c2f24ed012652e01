package app.util;

import java.util.Arrays;

/**
 * Collects items for a read-only list: items[0..count) hold them. copied is set once a list has
 * been built on the array, so the next add copies it first.
 */
public class BaseListBuilder {
    public Object[] items;
    public int count;
    public boolean copied;

    public BaseListBuilder(int initialCapacity) {
        this.items = new Object[initialCapacity];
    }

    public BaseListBuilder add(Object item) {
        if (item == null) {
            throw new NullPointerException("at index " + count);
        }
        if (items.length < count + 1) {
            int capacity = items.length + (items.length >> 1) + 1;
            if (capacity < count + 1) {
                capacity = count + 1;
            }
            items = Arrays.copyOf(items, capacity);
            copied = false;
        } else if (copied) {
            items = items.clone();
            copied = false;
        }
        items[count++] = item;
        return this;
    }
}
