package app.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast; duration 0 is short, 1 is long.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(Context context, int duration, CharSequence text) {
        Toast.makeText(context, text, duration).show();
    }
}
