package color;

/**
 * Color helpers for theme colors given as packed ARGB ints.
 */
public final class ThemeColor {

    private ThemeColor() {
    }

    /** Returns the color with its alpha component replaced by alpha (0..255). */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }
}
