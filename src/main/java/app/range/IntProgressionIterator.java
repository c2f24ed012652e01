/*
 * Yields the elements of a progression by holding the next value and the final element. When the
 * final element is reached, nextInt clears hasNext instead of stepping, so last is returned
 * exactly once and last + step is never computed, which avoids overflow near the int limits.
 */
package app.range;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator<Integer> {
    public final int step;
    public final int finalElement;
    public boolean hasNext;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        this.hasNext = step > 0 ? first <= last : first >= last;
        // For an empty progression, next is set to last, so a call to nextInt finds it equal to
        // finalElement with hasNext false and throws NoSuchElementException.
        this.next = this.hasNext ? first : last;
    }

    public final int nextInt() {
        int value = this.next;
        if (this.next == this.finalElement) {
            if (!this.hasNext) throw new NoSuchElementException();
            hasNext = false;
        }
        else {
            this.next += this.step;
        }
        return value;
    }
    @Override public final boolean hasNext() {
        return this.hasNext;
    }
    @Override public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
    @Override public final Integer next() {
        return nextInt();
    }
}
