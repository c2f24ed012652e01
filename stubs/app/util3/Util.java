package app.util3;

/** Stand-in for ExoPlayer 2.11.8's util.Util (the app carries ExoPlayer renamed; ExoPlayer is served only as AARs). */
public final class Util {
    private Util() {}

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static int constrainValue(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
