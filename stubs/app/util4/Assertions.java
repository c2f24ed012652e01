package app.util4;

/** Stand-in for ExoPlayer 2.11.8's util.Assertions (the app carries ExoPlayer renamed; ExoPlayer is served only as AARs). */
public final class Assertions {
    private Assertions() {}

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
