/*
 * Closed int range with step 1, empty when first exceeds last. All empty ranges are equal and hash
 * to -1, so 5..3 equals 1..0; toString prints first..last.
 */
package app.range;

public final class IntRange extends IntProgression {

    static {
        new IntRange(1, 0);
    }

    public IntRange(int start, int end) {
        super(start, end, 1);
    }

    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final int hashCode() {
        return (isEmpty() ? -1 : (31 * this.first + this.last));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            IntRange other = (IntRange) obj;
            return (isEmpty() && other.isEmpty()) || (this.first == other.first && this.last == other.last);
        }
        return false;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }
}
