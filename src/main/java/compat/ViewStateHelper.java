package compat;

import android.view.View;

/** Questions about a view's state. */
public final class ViewStateHelper {
    private ViewStateHelper() {
    }

    /** Whether the view is attached to a window. */
    public static boolean isAttached(View view) {
        return view.isAttachedToWindow();
    }
}
