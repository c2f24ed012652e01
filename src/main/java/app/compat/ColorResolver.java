/*
 * Thin static wrappers over Context.getColor; resolveColor returns exactly what getColor returns.
 */
package app.compat;

import android.content.Context;

/**
 * Reads color resources under the context's theme.
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static int resolveColor(Context context, int id) {
        return getColor(context, id);
    }
}
