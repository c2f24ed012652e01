package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Resource lookups under the context's theme. */
public final class ContextCompat {
    private ContextCompat() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
