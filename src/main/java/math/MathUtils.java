package math;

public final class MathUtils {
    private MathUtils() {
    }

    /** The value, limited to the range from min to max. */
    public static int constrainValue(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
