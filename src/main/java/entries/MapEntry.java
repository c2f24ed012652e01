/*
 * Exposes slot index of an ArrayMap's parallel keys and values arrays as a Map.Entry. Each getter
 * reads the arrays at call time, so the entry reflects later writes to that slot, and setValue
 * writes straight into the map.
 */
package entries;

import collections.ArrayMap;

import java.util.Map;
import java.util.Objects;

/**
 * A live view of entry index of an ArrayMap: reads and writes go to the map's arrays.
 */
public final class MapEntry implements Map.Entry {
    public final ArrayMap map;
    public final int index;

    public MapEntry(ArrayMap map, int index) {
        this.map = map;
        this.index = index;
    }

    @Override
    public Object getKey() {
        return map.keys[index];
    }

    @Override
    public Object getValue() {
        Object[] values = map.values;
        return values == null ? null : values[index];
    }

    @Override
    public Object setValue(Object value) {
        map.checkIsMutable();
        // values is created lazily at the length of keys, so the other slots start out null.
        if (map.values == null) {
            map.values = new Object[map.keys.length];
        }
        Object old = map.values[index];
        map.values[index] = value;
        return old;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) other;
        return Objects.equals(entry.getKey(), getKey()) && Objects.equals(entry.getValue(), getValue());
    }

    @Override
    public int hashCode() {
        // XOR of the key and value hashes matches the usual Map.Entry rule, so this entry can be
        // compared and hashed alongside other entry types.
        return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
