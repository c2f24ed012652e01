package androidx.core.widget;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

/** The app's shrunk compound button helper kept in this library package: c() tints the button. */
public final class b_2 {
    private b_2() {
    }

    public static void c(CompoundButton button, ColorStateList tint) {
        button.setButtonTintList(tint);
    }
}
