/*
 * Each check returns quietly when its condition holds; checkNotNull and checkNotEmpty also return
 * their argument for inline use.
 */
package app.util;

/**
 * Argument and state checks that throw when a condition fails.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            // String.valueOf turns the message into text only on failure, and a null message
            // becomes "null".
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void checkState(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static void checkCondition(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static String checkNotEmpty(String string) {
        // Only null and "" fail; a string of spaces passes.
        if (string == null || string.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }
}
