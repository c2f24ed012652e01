/*
 * Iterates an ArrayMap's live slots, yielding MapEntry objects when kind is 0, keys when it is 1
 * and values for any other kind. Each next() bounds-checks index, stores the slot in lastReturned
 * for remove(), reads the item and then skips dead slots so hasNext() stays exact.
 */
package collections;

import entries.MapEntry;

import app.util.Checks;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MapIterator extends AbstractMapIterator implements Iterator {
    public final int kind;

    public MapIterator(ArrayMap map, int kind) {
        // super() already places the cursor on the first live slot before kind is set, which works
        // because seekNextValid does not read kind.
        super(map);
        this.kind = kind;
        if (kind != 1) {
            if (kind != 2) {
                Checks.checkNotNullParameter(map, "map");
                return;
            } else {
                Checks.checkNotNullParameter(map, "map");
                return;
            }
        }
        Checks.checkNotNullParameter(map, "map");
    }

    @Override // java.util.Iterator
    public final Object next() {
        int currentKind = this.kind;
        ArrayMap arrayMap = this.map;
        // With presence [0, -1, 2], the first call returns slot 0 and the skip moves index to 2;
        // the second call returns slot 2, leaving index at 3 so hasNext() is false.
        switch (currentKind) {
            case 0:
                int entryIndex = this.index;
                if (entryIndex >= arrayMap.length) {
                    throw new NoSuchElementException();
                }
                this.index = entryIndex + 1;
                this.lastReturned = entryIndex;
                MapEntry entry = new MapEntry(arrayMap, entryIndex);
                seekNextValid();
                return entry;
            case 1:
                int keyIndex = this.index;
                if (keyIndex >= arrayMap.length) {
                    throw new NoSuchElementException();
                }
                this.index = keyIndex + 1;
                this.lastReturned = keyIndex;
                Object key = arrayMap.keys[keyIndex];
                seekNextValid();
                return key;
            default:
                int valueIndex = this.index;
                if (valueIndex >= arrayMap.length) {
                    throw new NoSuchElementException();
                }
                this.index = valueIndex + 1;
                this.lastReturned = valueIndex;
                Object[] values = arrayMap.values;
                Checks.checkNotNull(values);
                Object value = values[this.lastReturned];
                seekNextValid();
                return value;
        }
    }
}
