package color;

/** Colour helpers. */
public final class ColorTools {
    private ColorTools() {
    }

    /** The colour with its alpha replaced by alpha (0..255), as overlays of a theme colour use it. */
    public static int adjust(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
