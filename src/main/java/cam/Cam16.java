/*
 * Converts between ARGB colours and the CAM16 appearance model. fromInt takes a colour forward
 * through linear sRGB, XYZ, the model's cone space, adaptation and compression to reach hue,
 * chroma and lightness. toInt walks the same steps backwards in viewing conditions the caller
 * picks, and fromJch builds a colour from those three values directly. Each factory also stores
 * the UCS coordinates, whose straight-line distance serves as a colour difference.
 */
package cam;

import app.color.ViewingConditions;

import colorspace.ColorConversion;

/**
 * A colour in the CAM16 appearance model: hue, chroma and lightness (J), with the CAM16-UCS
 * coordinates (jstar, astar, bstar) used for colour differences.
 */
public final class Cam16 {
    public final float hue;
    public final float chroma;
    public final float lightness;
    public final float jstar;
    public final float astar;
    public final float bstar;

    private Cam16(float hue, float chroma, float lightness, float jstar, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.jstar = jstar;
        this.astar = astar;
        this.bstar = bstar;
    }

    /** The colour of an ARGB int, seen in the default viewing conditions. */
    public static Cam16 fromInt(int argb) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        // The masks take the red, green and blue bytes, so the alpha byte has no effect on the
        // result.
        float redL = ColorConversion.linearized((argb & 0xff0000) >> 16);
        float greenL = ColorConversion.linearized((argb & 0xff00) >> 8);
        float blueL = ColorConversion.linearized(argb & 0xff);
        float[][] s = ColorConversion.SRGB_TO_XYZ;
        float x = redL * s[0][0] + greenL * s[0][1] + blueL * s[0][2];
        float y = redL * s[1][0] + greenL * s[1][1] + blueL * s[1][2];
        float z = redL * s[2][0] + greenL * s[2][1] + blueL * s[2][2];

        float[][] m = ViewingConditions.XYZ_TO_CAM16RGB;
        float rT = x * m[0][0] + y * m[0][1] + z * m[0][2];
        float gT = x * m[1][0] + y * m[1][1] + z * m[1][2];
        float bT = x * m[2][0] + y * m[2][1] + z * m[2][2];
        float rD = vc.rgbD[0] * rT;
        float gD = vc.rgbD[1] * gT;
        float bD = vc.rgbD[2] * bT;
        // Compression works on magnitudes and signum restores the sign afterwards, because pow of
        // a negative base with a fractional exponent gives NaN.
        float rAF = (float) Math.pow(vc.fl * Math.abs(rD) / 100.0, 0.42);
        float gAF = (float) Math.pow(vc.fl * Math.abs(gD) / 100.0, 0.42);
        float bAF = (float) Math.pow(vc.fl * Math.abs(bD) / 100.0, 0.42);
        // The fraction x / (x + 27.13) stays below 1 for finite x, so each response stays under
        // 400 in size; uncompress depends on that range.
        float rA = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13f);
        float gA = Math.signum(gD) * 400.0f * gAF / (gAF + 27.13f);
        float bA = Math.signum(bD) * 400.0f * bAF / (bAF + 27.13f);

        float a = (float) (11.0 * rA + -12.0 * gA + bA) / 11.0f;
        float b = (float) (rA + gA - 2.0 * bA) / 9.0f;
        float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
        float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;
        // atan2 yields -180..180 degrees, so a negative angle gets 360 added: -30 becomes 330,
        // keeping hue in [0, 360).
        float atanDegrees = (float) Math.toDegrees(Math.atan2(b, a));
        float hue = atanDegrees < 0 ? atanDegrees + 360.0f : atanDegrees >= 360 ? atanDegrees - 360.0f : atanDegrees;
        float hueRadians = (float) Math.toRadians(hue);
        float ac = p2 * vc.nbb;
        // J compares the achromatic response with that of white (aw), so a colour whose response
        // equals white's gets 100.
        float j = 100.0f * (float) Math.pow(ac / vc.aw, vc.c * vc.z);
        float huePrime = hue < 20.14 ? hue + 360 : hue;
        float eHue = 0.25f * (float) (Math.cos(Math.toRadians(huePrime) + 2.0) + 3.8);
        float p1 = 50000.0f / 13.0f * eHue * vc.nc * vc.ncb;
        float t = p1 * (float) Math.sqrt(a * a + b * b) / (u + 0.305f);
        float alpha = (float) Math.pow(t, 0.9) * (float) Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73);
        // chroma = alpha * sqrt(J/100); toInt divides by the same root to get alpha back, so C 10
        // at J 25 gives alpha 20.
        float chroma = alpha * (float) Math.sqrt(j / 100.0);
        float mColorfulness = chroma * vc.flRoot;
        // J* equals J at 0 and at 100 (1.7 * 100 / 1.7) and raises the values in between; M*
        // compresses colourfulness with a logarithm, and a* and b* split M* by the hue angle.
        float jstar = (1.0f + 100.0f * 0.007f) * j / (1.0f + 0.007f * j);
        float mstar = 1.0f / 0.0228f * (float) Math.log(1.0f + 0.0228f * mColorfulness);
        return new Cam16(hue, chroma, j, jstar, mstar * (float) Math.cos(hueRadians), mstar * (float) Math.sin(hueRadians));
    }

    /** The colour of lightness j, chroma c and hue h (degrees), in the default viewing conditions. */
    public static Cam16 fromJch(float j, float c, float h) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        // Only the UCS coordinates are derived here; h is stored as given, without being wrapped
        // into [0, 360).
        float mColorfulness = c * vc.flRoot;
        double hueRadians = Math.toRadians(h);
        float jstar = (1.0f + 100.0f * 0.007f) * j / (1.0f + 0.007f * j);
        float mstar = 1.0f / 0.0228f * (float) Math.log(1.0 + 0.0228 * mColorfulness);
        return new Cam16(h, c, j, jstar, mstar * (float) Math.cos(hueRadians), mstar * (float) Math.sin(hueRadians));
    }

    /** The ARGB colour that looks like this one in the given viewing conditions. */
    public int toInt(ViewingConditions vc) {
        // The guard avoids dividing by sqrt(0) at lightness 0 and gives greys an alpha of 0.
        float alpha = (chroma == 0.0 || lightness == 0.0) ? 0.0f : chroma / (float) Math.sqrt(lightness / 100.0);
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73), 1.0 / 0.9);
        float hRad = (float) Math.toRadians(hue);
        float eHue = 0.25f * (float) (Math.cos(hRad + 2.0) + 3.8);
        float ac = vc.aw * (float) Math.pow(lightness / 100.0, 1.0 / vc.c / vc.z);
        float p1 = eHue * (50000.0f / 13.0f) * vc.nc * vc.ncb;
        float p2 = ac / vc.nbb;
        float hSin = (float) Math.sin(hRad);
        float hCos = (float) Math.cos(hRad);
        // gamma is the opponent magnitude that, split by the cosine and sine of the hue,
        // reproduces the t found above; a and b then go through the inverse of fromInt's opponent
        // formulas.
        float gamma = 23.0f * (p2 + 0.305f) * t / (23.0f * p1 + 11.0f * t * hCos + 108.0f * t * hSin);
        float a = gamma * hCos;
        float b = gamma * hSin;
        float rA = (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f;
        float gA = (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f;
        float rC = uncompress(rA, vc.fl);
        float gC = uncompress(gA, vc.fl);
        float bC = uncompress(bA, vc.fl);
        float rF = rC / vc.rgbD[0];
        float gF = gC / vc.rgbD[1];
        float bF = bC / vc.rgbD[2];
        float[][] m = ViewingConditions.CAM16RGB_TO_XYZ;
        float x = rF * m[0][0] + gF * m[0][1] + bF * m[0][2];
        float y = rF * m[1][0] + gF * m[1][1] + bF * m[1][2];
        float z = rF * m[2][0] + gF * m[2][1] + bF * m[2][2];
        return ColorConversion.xyzToColor(x, y, z);
    }

    /**
     * Inverts the 400 * x / (x + 27.13) compression; when |adapted| is above 400 the quotient
     * turns negative and max clamps it to zero.
     */
    private static float uncompress(float adapted, float fl) {
        float base = (float) Math.max(0, 27.13 * Math.abs(adapted) / (400.0 - Math.abs(adapted)));
        return Math.signum(adapted) * (100.0f / fl) * (float) Math.pow(base, 1.0 / 0.42);
    }
}
