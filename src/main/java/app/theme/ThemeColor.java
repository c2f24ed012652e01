/*
 * Named theme colors, each holding a color string decoded through the shared NativeStrings
 * instance when the enum class initializes. getColor turns that string into an Android ARGB int
 * and falls back to opaque black if parsing fails. getAdjustedColor feeds that int, fallback
 * included, to ColorTools.adjust with a fixed argument of 60. allValues gives callers a fresh
 * array of the constants.
 */
package app.theme;

import android.graphics.Color;

import color.ColorTools;

import util.nativestrings.NativeStrings;

/**
 * Every constant's string comes from a decode call that runs once, during enum class
 * initialization. The NativeStrings instance must therefore be usable before any ThemeColor is
 * first touched. If a decode call throws, class initialization fails and the enum cannot be used
 * at all.
 */
public enum ThemeColor {
    PRIMARY_AURORA(NativeStrings.getInstance().decodeInts(new int[]{})),
    PRIMARY_AURORA_DARK(NativeStrings.getInstance().decodeString("")),
    PRIMARY_AURORA_LIGHT(NativeStrings.getInstance().decodeBytes(new byte[]{})),

    AURORA_ACCENT(NativeStrings.getInstance().decodeBytes(new byte[]{})),
    AURORA_SECONDARY_TEXT_LIGHT(NativeStrings.getInstance().decodeInts(new int[]{})),

    PRIMARY_INDIGO(NativeStrings.getInstance().decodeInts(new int[]{})),
    PRIMARY_INDIGO_DARK(NativeStrings.getInstance().decodeInts(new int[]{})),
    PRIMARY_INDIGO_LIGHT(NativeStrings.getInstance().decodeBytes(new byte[]{})),
    INDIGO_ACCENT(NativeStrings.getInstance().decodeString("")),

    PRIMARY_GREEN(NativeStrings.getInstance().decodeBytes(new byte[]{})),
    PRIMARY_GREEN_DARK(NativeStrings.getInstance().decodeInts(new int[]{})),
    GREEN_ACCENT(NativeStrings.getInstance().decodeInts(new int[]{})),
    PRIMARY_GREEN_LIGHT(NativeStrings.getInstance().decodeInts(new int[]{})),

    PRIMARY_PURPLE(NativeStrings.getInstance().decodeString("")),
    PRIMARY_PURPLE_DARK(NativeStrings.getInstance().decodeInts(new int[]{})),
    PURPLE_ACCENT(NativeStrings.getInstance().decodeBytes(new byte[]{})),
    PRIMARY_PURPLE_LIGHT(NativeStrings.getInstance().decodeBytes(new byte[]{})),

    PRIMARY_ORANGE(NativeStrings.getInstance().decodeBytes(new byte[]{})),
    PRIMARY_ORANGE_DARK(NativeStrings.getInstance().decodeBytes(new byte[]{})),
    PRIMARY_ORANGE_LIGHT(NativeStrings.getInstance().decodeString("")),
    ORANGE_ACCENT(NativeStrings.getInstance().decodeInts(new int[]{})),

    PRIMARY_GREY(NativeStrings.getInstance().decodeString("")),
    PRIMARY_GREY_DARK(NativeStrings.getInstance().decodeString("")),
    PRIMARY_GREY_LIGHT(NativeStrings.getInstance().decodeString("")),
    GREY_ACCENT(NativeStrings.getInstance().decodeString("")),

    PRIMARY_OSCUREGREY(NativeStrings.getInstance().decodeBytes(new byte[]{})),
    PRIMARY_OSCUREGREY_DARK(NativeStrings.getInstance().decodeInts(new int[]{})),
    PRIMARY_OSCUREGREY_LIGHT(NativeStrings.getInstance().decodeString("")),
    OSCUREGREY_ACCENT(NativeStrings.getInstance().decodeString("")),

    PRIMARY_DARK_DARK(NativeStrings.getInstance().decodeInts(new int[]{})),
    PRIMARY_DARK(NativeStrings.getInstance().decodeBytes(new byte[]{})),
    DARK_ACCENT(NativeStrings.getInstance().decodeBytes(new byte[]{})),
    PRIMARY_DARK_LIGHT(NativeStrings.getInstance().decodeInts(new int[]{})),

    PRIMARY_DARK_BRW(NativeStrings.getInstance().decodeInts(new int[]{})),
    PRIMARY_BRW(NativeStrings.getInstance().decodeInts(new int[]{})),
    BRW_ACCENT(NativeStrings.getInstance().decodeInts(new int[]{})),
    PRIMARY_BRW_LIGHT(NativeStrings.getInstance().decodeInts(new int[]{})),
    BACKGROUND_BRW(NativeStrings.getInstance().decodeString("")),

    WAVEFORM_SELECTED(NativeStrings.getInstance().decodeInts(new int[]{})),
    WAVEFORM_SELECTED_PREVIEW(NativeStrings.getInstance().decodeString("")),
    WAVEFORM_UNSELECTED(NativeStrings.getInstance().decodeBytes(new byte[]{})),
    WAVEFORM_UNSELECTED_BKGND_OVERLAY(NativeStrings.getInstance().decodeInts(new int[]{})),

    PRIMARY_TEXT(NativeStrings.getInstance().decodeInts(new int[]{})),
    SECONDARY_TEXT(NativeStrings.getInstance().decodeBytes(new byte[]{})),
    PRIMARY_TEXT_DARK(NativeStrings.getInstance().decodeString("")),
    SECONDARY_TEXT_DARK(NativeStrings.getInstance().decodeBytes(new byte[]{})),
    PRIMARY_TEXT_LIGHT(NativeStrings.getInstance().decodeBytes(new byte[]{})),
    SECONDARY_TEXT_LIGHT(NativeStrings.getInstance().decodeInts(new int[]{})),

    BACKGROUND_DARK(NativeStrings.getInstance().decodeInts(new int[]{})),
    BACKGROUND_DIALOG_DARK(NativeStrings.getInstance().decodeString("")),

    COLOR_ACCENT(NativeStrings.getInstance().decodeInts(new int[]{})),
    TINT(NativeStrings.getInstance().decodeBytes(new byte[]{})),

    BLACK(NativeStrings.getInstance().decodeInts(new int[]{})),
    BLACK_TRANSPARENT(NativeStrings.getInstance().decodeString("")),
    WHITE(NativeStrings.getInstance().decodeBytes(new byte[]{})),
    GREY(NativeStrings.getInstance().decodeBytes(new byte[]{})),
    GREEN(NativeStrings.getInstance().decodeString("")),
    DEEP_PURPLE(NativeStrings.getInstance().decodeInts(new int[]{})),
    ORANGE(NativeStrings.getInstance().decodeString("")),
    BROWN(NativeStrings.getInstance().decodeInts(new int[]{})),
    DARK_GREY(NativeStrings.getInstance().decodeBytes(new byte[]{})),

    NOTIFICATION_COLOR(NativeStrings.getInstance().decodeInts(new int[]{}));

    /**
     * Stored exactly as decoded, with no validation here, so it may not be a parsable color;
     * getColor is the only place that copes with that.
     */
    public final String hexValue;

    /**
     * Enum constructors run only from the constant initializers above, so each string is fixed for
     * the life of the class.
     */
    ThemeColor(String hexValue) {
        this.hexValue = hexValue;
    }

    /**
     * Builds a new array on each call, in the same order as the declarations, so a caller can
     * reorder or overwrite its copy without affecting other callers. A constant added above must
     * also be added here by hand, or it will be missing from this list.
     */
    public static ThemeColor[] allValues() {
        return new ThemeColor[]{ PRIMARY_AURORA, PRIMARY_AURORA_DARK, PRIMARY_AURORA_LIGHT, AURORA_ACCENT, AURORA_SECONDARY_TEXT_LIGHT, PRIMARY_INDIGO, PRIMARY_INDIGO_DARK, PRIMARY_INDIGO_LIGHT, INDIGO_ACCENT, PRIMARY_GREEN, PRIMARY_GREEN_DARK, GREEN_ACCENT, PRIMARY_GREEN_LIGHT, PRIMARY_PURPLE, PRIMARY_PURPLE_DARK, PURPLE_ACCENT, PRIMARY_PURPLE_LIGHT, PRIMARY_ORANGE, PRIMARY_ORANGE_DARK, PRIMARY_ORANGE_LIGHT, ORANGE_ACCENT, PRIMARY_GREY, PRIMARY_GREY_DARK, PRIMARY_GREY_LIGHT, GREY_ACCENT, PRIMARY_OSCUREGREY, PRIMARY_OSCUREGREY_DARK, PRIMARY_OSCUREGREY_LIGHT, OSCUREGREY_ACCENT, PRIMARY_DARK_DARK, PRIMARY_DARK, DARK_ACCENT, PRIMARY_DARK_LIGHT, PRIMARY_DARK_BRW, PRIMARY_BRW, BRW_ACCENT, PRIMARY_BRW_LIGHT, BACKGROUND_BRW, WAVEFORM_SELECTED, WAVEFORM_SELECTED_PREVIEW, WAVEFORM_UNSELECTED, WAVEFORM_UNSELECTED_BKGND_OVERLAY, PRIMARY_TEXT, SECONDARY_TEXT, PRIMARY_TEXT_DARK, SECONDARY_TEXT_DARK, PRIMARY_TEXT_LIGHT, SECONDARY_TEXT_LIGHT, BACKGROUND_DARK, BACKGROUND_DIALOG_DARK, COLOR_ACCENT, TINT, BLACK, BLACK_TRANSPARENT, WHITE, GREY, GREEN, DEEP_PURPLE, ORANGE, BROWN, DARK_GREY, NOTIFICATION_COLOR };
    }

    /**
     * Parses on every call rather than caching the int. Strings of the form #RRGGBB or #AARRGGBB
     * parse directly; for example "#FF0000" gives 0xFFFF0000, with the alpha set to FF when it is
     * omitted.
     */
    public final int getColor() {
        try {
            return Color.parseColor(hexValue);
        } catch (Exception exception) {
            // Any exception from parsing, such as a malformed or unrecognized string, lands here.
            // The result is 0xff000000: alpha FF with red, green and blue all zero, which is
            // opaque black and is -16777216 as a signed int.
            return 0xff000000;
        }
    }

    /**
     * Reuses getColor, so an unparsable string reaches ColorTools.adjust as opaque black rather
     * than raising an error.
     */
    public final int getAdjustedColor() {
        return ColorTools.adjust(getColor(), 60);
    }
}
