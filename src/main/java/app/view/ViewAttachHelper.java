package app.view;

import android.view.View;

/** Whether a view is attached to a window. */
public final class ViewAttachHelper {
    private ViewAttachHelper() {
    }

    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }
}
