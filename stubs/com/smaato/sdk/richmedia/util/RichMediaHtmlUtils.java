// Stand-in for the Smaato SDK (com.smaato.android.sdk): RichMediaHtmlUtils.
package com.smaato.sdk.richmedia.util;

/** Builds the script lines that pass values to an ad's page. */
public final class RichMediaHtmlUtils {
    private RichMediaHtmlUtils() {
    }

    /** Appends a quoted string value. */
    public static void a(StringBuilder builder, String value) {
        builder.append('"').append(value.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
    }

    /** Appends a number value. */
    public static void b(StringBuilder builder, Integer value) {
        builder.append(value);
    }

    /** Appends a boolean value. */
    public static void c(StringBuilder builder, Boolean value) {
        builder.append(value.booleanValue());
    }
}
