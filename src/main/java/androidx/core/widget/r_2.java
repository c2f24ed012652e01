package androidx.core.widget;

import android.content.res.ColorStateList;
import android.widget.TextView;

/** The app's shrunk text view helper kept in this library package: f() tints the compound drawables. */
public final class r_2 {
    private r_2() {
    }

    public static void f(TextView view, ColorStateList tint) {
        view.setCompoundDrawableTintList(tint);
    }
}
