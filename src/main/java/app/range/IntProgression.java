/*
 * Iterable arithmetic sequence of ints defined by first, last and step. The constructor rejects a
 * step of 0 or Integer.MIN_VALUE and moves last back to the final element reachable from first in
 * whole steps. iterator passes the three values to IntProgressionIterator.
 */
package app.range;

import java.util.Iterator;

public abstract class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int end, int step) {
        if (step == 0) throw new IllegalArgumentException("Step must be non-zero.");
        if (step == Integer.MIN_VALUE) throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        this.first = start;
        // move the end back to the last element reachable from start in whole steps
        if (step > 0) {
            if (start < end) {
                // The remainders are shifted to be non-negative so negative bounds work; for start
                // 1, end 10 and step 4, endMod 2 and startMod 1 give diff 1, so last is 9 and the
                // sequence is 1, 5, 9.
                int endMod = end % step;
                if (endMod < 0) endMod += step;
                int startMod = start % step;
                if (startMod < 0) startMod += step;
                int diff = (endMod - startMod) % step;
                if (diff < 0) diff += step;
                end -= diff;
            }
        } else {
            if (step >= 0) throw new IllegalArgumentException("Step is zero.");
            // When start is already past end, last keeps end and the progression is empty.
            if (start > end) {
                int negStep = -step;
                int startMod = start % negStep;
                if (startMod < 0) startMod += negStep;
                int endMod = end % negStep;
                if (endMod < 0) endMod += negStep;
                // For start 10, end 1 and step -4, startMod 2 and endMod 1 give diff 1, so last is
                // 2 and the sequence is 10, 6, 2.
                int diff = (startMod - endMod) % negStep;
                if (diff < 0) diff += negStep;
                end += diff;
            }
        }
        this.last = end;
        this.step = step;
    }

    @Override
    public final Iterator<Integer> iterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }
}
