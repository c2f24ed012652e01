/*
 * Binary searches over the first n elements of ascending int and long arrays, plus shared empty
 * arrays.
 */
package app.encoding;

public abstract class SearchUtils {

    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Searches iArr[0..i-1] for i2 and returns its index, or ~insertionPoint when it is absent.
     * For {1,3,5} and key 4, low ends at 2 and the result is -3. The unsigned shift keeps the
     * midpoint correct even if low+high overflows.
     */
    public static int binarySearchInts(int i, int i2, int[] iArr) {
        int i3 = i - 1;
        int i4 = 0;
        while (i4 <= i3) {
            int i5 = (i4 + i3) >>> 1;
            int i6 = iArr[i5];
            if (i6 < i2) {
                i4 = i5 + 1;
            } else if (i6 <= i2) {
                return i5;
            } else {
                i3 = i5 - 1;
            }
        }
        return ~i4;
    }

    /**
     * Same contract as the int version, with arguments in array, length, key order; with
     * duplicates, any matching index may be returned.
     */
    public static int binarySearchLongs(long[] a, int i, long v) {
            int l = 0, h = i - 1, r = 0;
            while (l <= h) {
                r = (l + h) >>> 1;
                long curr = a[r];
                if (curr < v) {
                    l = r + 1;
                } else if (curr > v) {
                    h = r - 1;
                } else {
                    return r;
                }
            }
            return (~(l));
        }

}
