package io.timeout;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads a drawable resource under the context's theme.
 */
public final class DrawableLoader {
    private DrawableLoader() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
