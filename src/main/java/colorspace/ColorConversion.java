/*
 * Converts colours between gamma-encoded sRGB, CIE XYZ and L* lightness under the D65 white point.
 * linearized removes the sRGB gamma. yFromLstar and argbFromLstar invert L*. argbFromLstar scales
 * the white point to a grey XYZ, which xyzToColor maps back through the inverse matrix and
 * toComponent's gamma curve and clamp.
 */
package colorspace;

import android.graphics.Color;

/** sRGB, XYZ and CIE L* conversions (D65 white point). */
public final class ColorConversion {
    /**
     * Rows give X, Y and Z from linear RGB; the weights in the Y row sum to 1.
     */
    public static final float[][] SRGB_TO_XYZ = {
            {0.41233895f, 0.35762064f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.95034478f}};

    public static final float[] WHITE_POINT_D65 = {95.047f, 100.0f, 108.883f};

    private ColorConversion() {
    }

    /** A gamma-encoded sRGB component (0..255) as a linear value in 0..100. */
    public static float linearized(int rgbComponent) {
        float normalized = rgbComponent / 255.0f;
        // Below the gamma knee the curve is linear: a component of 10 gives 10/255 = 0.0392, then
        // about 0.304.
        if (normalized <= 0.04045f) {
            return normalized / 12.92f * 100.0f;
        }
        return (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4f) * 100.0f;
    }

    /** The relative luminance Y (0..100) of an L* value. */
    public static float yFromLstar(float lstar) {
        // The two branches meet at L* = 8: (24/116)^3 * 100 and 8 / 903.3 * 100 each give about
        // 0.886.
        float ke = 8.0f;
        if (lstar > ke) {
            return (float) Math.pow((lstar + 16.0) / 116.0, 3.0) * 100.0f;
        }
        return lstar / (24389.0f / 27.0f) * 100.0f;
    }

    /** The grey of that L*. */
    public static int argbFromLstar(float lstar) {
        float fy = (lstar + 16.0f) / 116.0f;
        float kappa = 24389.0f / 27.0f;
        float epsilon = 216.0f / 24389.0f;
        // fy^3 exceeds 216/24389 exactly when L* exceeds 8, so X, Y and Z share one factor and the
        // result is a neutral grey; L* 50 gives about (119, 119, 119).
        boolean cubeExceedsEpsilon = fy * fy * fy > epsilon;
        float y = lstar > 8.0f ? fy * fy * fy : lstar / kappa;
        float xz = cubeExceedsEpsilon ? fy * fy * fy : (116.0f * fy - 16.0f) / kappa;
        return xyzToColor(xz * WHITE_POINT_D65[0], y * WHITE_POINT_D65[1], xz * WHITE_POINT_D65[2]);
    }

    /** An opaque sRGB colour from XYZ (0..100 scale). */
    public static int xyzToColor(double x, double y, double z) {
        double r = (x * 3.2406 + y * -1.5372 + z * -0.4986) / 100.0;
        double g = (x * -0.9689 + y * 1.8758 + z * 0.0415) / 100.0;
        double b = (x * 0.0557 + y * -0.2040 + z * 1.0570) / 100.0;
        return Color.rgb(toComponent(r), toComponent(g), toComponent(b));
    }

    private static int toComponent(double linear) {
        double encoded = linear > 0.0031308 ? 1.055 * Math.pow(linear, 1 / 2.4) - 0.055 : 12.92 * linear;
        // Values outside the gamut are rounded, then clamped to 0..255.
        return (int) Math.max(0, Math.min(255, Math.round(encoded * 255.0)));
    }
}
