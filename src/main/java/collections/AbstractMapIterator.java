/*
 * Holds the shared cursor over an ArrayMap's slots: index walks toward map.length, skipping slots
 * whose presence value is negative, and lastReturned keeps the slot last handed out so remove()
 * can delete it.
 */
package collections;

import app.util.Checks;

public abstract class AbstractMapIterator {
    public final ArrayMap map;
    public int index;
    public int lastReturned;

    public AbstractMapIterator(ArrayMap map) {
        Checks.checkNotNullParameter(map, "map");
        this.map = map;
        this.lastReturned = -1;
        seekNextValid();
    }

    // Skips slots that hold no entry.
    public final void seekNextValid() {
        int current;
        while (true) {
            current = this.index;
            ArrayMap arrayMap = this.map;
            if (current >= arrayMap.length || arrayMap.presence[current] >= 0) {
                return;
            } else {
                this.index = current + 1;
            }
        }
    }

    public final boolean hasNext() {
        return this.index < this.map.length;
    }

    public final void remove() {
        // lastReturned is -1 before any next() and again after each remove(), so removing twice in
        // a row throws.
        if ((this.lastReturned != -1 ? 1 : 0) == 0) {
            throw new IllegalStateException("Call next() before removing element from the iterator.".toString());
        }
        ArrayMap arrayMap = this.map;
        arrayMap.checkIsMutable();
        arrayMap.removeEntryAt(this.lastReturned);
        this.lastReturned = -1;
    }
}
