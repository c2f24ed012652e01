/*
 * Sets a view's background tint list directly through the platform View call.
 */
package view.compat;

import android.content.res.ColorStateList;
import android.view.View;

/** Tints a view's background. */
public final class ViewTintCompat {
    private ViewTintCompat() {
    }

    public static void setBackgroundTint(View view, ColorStateList tint) {
        view.setBackgroundTintList(tint);
    }
}
