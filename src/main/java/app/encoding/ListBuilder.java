/*
 * Collects items through the inherited add, then hands the count and backing array to
 * ReadOnlyList.fromArray.
 */
package app.encoding;

import app.util.BaseListBuilder;

/**
 * Builds a ReadOnlyList of the items added, in order.
 */
public final class ListBuilder extends BaseListBuilder {
    public ListBuilder() {
        super(ReadOnlyList.DEFAULT_SIZE);
    }

    public ListBuilder(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * Overrides add only to return ListBuilder, so calls chain without a cast.
     */
    @Override
    public final ListBuilder add(Object item) {
        super.add(item);
        return this;
    }

    public final ReadOnlyList build() {
        copied = true;
        return ReadOnlyList.fromArray(count, items);
    }
}
