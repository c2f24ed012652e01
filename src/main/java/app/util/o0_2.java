package app.util;

/**
 * State checks.
 */
public final class o0_2 {
    private o0_2() {
    }

    /** Throws IllegalStateException when expression is false. */
    public static void j(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
