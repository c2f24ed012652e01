package app.util;

/**
 * Enums stored as plain ints: the constants of an enum of count members are 1 to count (0 stands
 * for no value).
 */
public class EnumOrdinals {
    /** The constants of an enum of count members, in declaration order. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
