package app.mediautil;

public final class MathUtils {
    private MathUtils() {
    }

    /** The value clamped to [min, max]. */
    public static long constrain(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
