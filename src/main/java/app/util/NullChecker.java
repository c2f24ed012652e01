/*
 * Null checks that return their argument so they can wrap an expression; check is another name for
 * checkNotNull.
 */
package app.util;

/**
 * Null checks that throw NullPointerException.
 */
public final class NullChecker {
    private NullChecker() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T check(T value) {
        return checkNotNull(value);
    }
}
