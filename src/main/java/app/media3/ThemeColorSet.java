/*
 * Keeps nine mutable theme colors as ints. They can be filled from a delimited string of decimal
 * values, copied from another i0_2, or changed one at a time through the setter overrides. The
 * string constructor reads its fields in the same order that h() writes them, and it also accepts
 * an eight-field string. J is the only setter with side effects: changing the primary color also
 * recomputes its dark and light shades. Every color getter returns its stored field.
 */
package app.media3;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.i0_2;

import app.util.ResourceUtils;

import java.util.Arrays;

import util.nativestrings.NativeStrings;

public final class ThemeColorSet extends i0_2 {
    public int primaryColor;
    public int primaryDarkColor;
    public int primaryTextColor;
    public int secondaryTextColor;
    public int accentColor;
    public int primaryLightColor;
    public int onAccentColor;
    public int surfaceColor;
    public int statusBarColor;
    public String[] parts;
    /**
     * Built once per instance by NativeStrings. It both splits the constructor input and joins the
     * output of h(). Because it is a field initializer, it is already set when the constructor
     * body runs after super(8). String.split reads it as a regular expression.
     */
    public final String delimiter = NativeStrings.getInstance().decodeBytes(
                new byte[]{
                        46,
                        28,
                        41,
                        123,
                        40,
                        11,
                        6,
                        33,
                        58,
                        87,
                        18,
                        93,
                        83,
                        34,
                        38,
                        10,
                        66,
                        64,
                        104,
                        11,
                        34,
                        8,
                        2,
                        82,
                        25,
                        60,
                        44,
                        31,
                        49,
                        51,
                        95,
                        112,
                        70
                }
        );

    /**
     * Field order is primary, primary dark, primary text, secondary text, accent, primary light,
     * on-accent, surface, status bar. Negative fields parse fine, since opaque colors are negative
     * ints (0xFF000000 is -16777216). Fewer than eight fields throws
     * ArrayIndexOutOfBoundsException, a non-numeric field throws NumberFormatException, and null
     * input throws NullPointerException at isEmpty. Fields past the ninth are ignored.
     */
    public ThemeColorSet(String serializedColors) {
        super(8);

        if (!serializedColors.isEmpty()) {
            parts = serializedColors.split(delimiter);

            // An eight-part value has no separate status bar color; reuse the surface color
            if (parts.length == 8) {
                parts = Arrays.copyOf(
                        parts,
                        9
                );
                parts[8] = parts[7];
            }
                primaryColor = Integer.parseInt(parts[0]);
                primaryDarkColor = Integer.parseInt(parts[1]);
                primaryLightColor = Integer.parseInt(parts[5]);
                accentColor = Integer.parseInt(parts[4]);
                primaryTextColor = Integer.parseInt(parts[2]);
                secondaryTextColor = Integer.parseInt(parts[3]);
                onAccentColor = Integer.parseInt(parts[6]);
                statusBarColor = Integer.parseInt(parts[8]);
                surfaceColor = Integer.parseInt(parts[7]);
        } else {
            // Empty input copies every color from the object that
            // ResourceUtils.createLayoutManager(0) returns, and parts stays null.
            copyColors(
                    ResourceUtils.createLayoutManager(0)
            );
        }
    }

    public ThemeColorSet(i0_2 source) {
        super(8);

        copyColors(source);
    }

    // Sets the primary color and derives darker and lighter shades from it
    @Override
    public void J(int color) {
        // An unchanged color returns early. Shades set earlier by the constructor or copyColors
        // then survive, even if they do not follow the 0.8/1.2 rule below.
        if (primaryColor != color) {
            primaryColor = color;

            final int a = Color.alpha(color);

            // Dark shade: each RGB channel is multiplied by 0.8 and rounded, and alpha is kept.
            // Red 200 becomes 160, and red 1 becomes round(0.8) = 1.
            final int r = Math.round(
                    Color.red(color)
                            * 0.8f
            );
            final int g = Math.round(
                    Color.green(color)
                            * 0.8f
            );
            final int b = Math.round(
                    Color.blue(color)
                            * 0.8f
            );
            primaryDarkColor = Color.argb(
                    a,
                    Math.min(
                            r,
                            255
                    ),
                    Math.min(
                            g,
                            255
                    ),
                    Math.min(
                            b,
                            255
                    )
            );

            // Light shade: each channel is multiplied by 1.2 and capped at 255. Red 200 becomes
            // 240, and red 250 would be 300 and is clamped to 255. A zero channel stays zero, so
            // black stays black in both shades.
            final int aColor = Color.alpha(primaryColor);

            final int rR = Math.round(
                    Color.red(primaryColor)
                            * 1.2f
            );
            final int rG = Math.round(
                    Color.green(primaryColor)
                            * 1.2f
            );
            final int rB = Math.round(
                    Color.blue(primaryColor)
                            * 1.2f
            );

            primaryLightColor = Color.argb(
                    aColor,
                    Math.min(
                            255,
                            rR
                    ),
                    Math.min(
                            255,
                            rG
                    ),
                    Math.min(
                            255,
                            rB
                    )
            );
        }
    }

    /**
     * These setters store a single field and recompute nothing else.
     */
    @Override
    public void F(int color) {
        accentColor = color;
    }

    @Override
    public void K(int color) {
        primaryTextColor = color;
    }

    @Override
    public void L(int color) {
        secondaryTextColor = color;
    }

    @Override
    public void G(int color) {
        onAccentColor = color;
    }

    @Override
    public void I(int color) {
        statusBarColor = color;
    }

    @Override
    public void H(int color) {
        surfaceColor = color;
    }

    /**
     * Reads through the source's getters, so the copy is a snapshot of whatever they return at
     * call time.
     */
    public void copyColors(i0_2 source) {
        primaryColor = source.q();
        primaryDarkColor = source.r();
        primaryLightColor = source.s();
        accentColor = source.b();
        primaryTextColor = source.t();
        secondaryTextColor = source.u();
        onAccentColor = source.c();
        statusBarColor = source.o();
        surfaceColor = source.d();
    }

    @Override
    public String h() {
        // Writes nine decimal fields in the order the string constructor reads them, with status
        // bar last. An eight-field input that is written back therefore comes out with nine
        // fields.
        return primaryColor
                + delimiter
                + primaryDarkColor
                + delimiter
                + primaryTextColor
                + delimiter
                + secondaryTextColor
                + delimiter
                + accentColor
                + delimiter
                + primaryLightColor
                + delimiter
                + onAccentColor
                + delimiter
                + surfaceColor
                + delimiter
                + statusBarColor;
    }

    /**
     * Getter/setter pairs are b/F accent, c/G on-accent, d/H surface, o/I status bar, q/J primary,
     * t/K primary text and u/L secondary text. r and s have no setter here and change only through
     * J, copyColors or the string constructor.
     */
    @Override
    public int b() {
        return accentColor;
    }

    @Override
    public int c() {
        return onAccentColor;
    }

    @Override
    public int d() {
        return surfaceColor;
    }

    @Override
    public int q() {
        return primaryColor;
    }

    @Override
    public int r() {
        return primaryDarkColor;
    }

    @Override
    public int s() {
        return primaryLightColor;
    }

    @Override
    public int t() {
        return primaryTextColor;
    }

    @Override
    public int u() {
        return secondaryTextColor;
    }

    // Style resources 2131951659 and 2131951661
    @Override
    public int w() {
        return B()
                ? 2131951659
                : 2131951661;
    }

    /**
     * Always null: this set carries colors only.
     */
    @Override
    public Drawable f() {
        return null;
    }

    @Override
    public int o() {
        return statusBarColor;
    }
}
