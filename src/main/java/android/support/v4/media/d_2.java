package android.support.v4.media;

import util.nativestrings.NativeStrings;

/**
 * The app's shared string-building helpers (outlined from many call sites): each one builds or
 * finishes a StringBuilder the way the callers' concatenations do.
 */
public final class d_2 {

    private d_2() {
    }

    /** text + number */
    public static String c(String text, int value) {
        return text + value;
    }

    /** text + long number */
    public static String e(String text, long value) {
        return text + value;
    }

    /** first + second */
    public static String f(String first, String second) {
        return first + second;
    }

    /** first + second */
    public static String z(String first, String second) {
        return first + second;
    }

    /** Appends both parts to the builder and returns its text. */
    public static String k(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** A builder that starts with the given text. */
    public static StringBuilder m(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }

    /** A builder that starts with both parts. */
    public static StringBuilder p(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    /** Appends the decoded text to the builder and returns its text. */
    public static String l(NativeStrings strings, int[] encoded, StringBuilder builder) {
        builder.append(strings.decodeInts(encoded));
        return builder.toString();
    }

    /** Appends the decoded text and the value to the builder; hands back the decoder for the next part. */
    public static <T extends NativeStrings> T s(T strings, int[] encoded, StringBuilder builder, Object value) {
        builder.append(strings.decodeInts(encoded));
        builder.append(value);
        return strings;
    }

    /** Appends the decoded text to the builder. */
    public static void y(String encoded, StringBuilder builder) {
        builder.append(NativeStrings.getInstance().decodeString(encoded));
    }

    /** The value's type no longer exists: only null passes, anything else is a failed cast. */
    public static void v(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }
}
