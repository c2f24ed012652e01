/*
 * LinearLayout that sets its own background from the application theme when it is built, since
 * every constructor calls changeColorScheme. Without attributes, the background is theme.d(). With
 * attributes, two styled values read through ThemeAttributes.attributeIds choose between a
 * translucent theme.d(), theme.q() and plain theme.d().
 */
package app.backup.ui;

import app.attrs.ThemeAttributes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.i0_2;

import app.audio.recognition.ui.screen.page.NetworkApplication;

public class ThemedLinearLayout extends LinearLayout {

    public ThemedLinearLayout(Context context) {
        super(context);
        changeColorScheme(null);
    }

    public ThemedLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        changeColorScheme(attributeSet);
    }

    public ThemedLinearLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        changeColorScheme(attributeSet);
    }

    public ThemedLinearLayout(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        changeColorScheme(attributeSet);
    }

    /**
     * Index 2 is read as a boolean with default false and index 1 as an int with default 3; the
     * boolean takes precedence, an int of 0 selects theme.q(), and any other int, including the
     * default 3, selects theme.d().
     */
    public void changeColorScheme(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().getTheme().obtainStyledAttributes(attributeSet, ThemeAttributes.attributeIds, 0, 0);
            try {
                boolean z = obtainStyledAttributes.getBoolean(2, false);
                int i = obtainStyledAttributes.getInt(1, 3);
                i0_2 qVar = NetworkApplication.instance.theme;
                if (z) {
                    int d = qVar.d();
                    // Scales only the alpha to 65%, rounded; for example, alpha 255 becomes
                    // round(165.75) = 166, while the RGB channels are kept.
                    setBackgroundColor(Color.argb(Math.round(((float) Color.alpha(d)) * 0.65f), Color.red(d), Color.green(d), Color.blue(d)));
                    return;
                } else if (i == 0) {
                    setBackgroundColor(qVar.q());
                    return;
                } else {
                    setBackgroundColor(qVar.d());
                    return;
                }
            } finally {
                // The finally block runs on each early return, so the TypedArray is always
                // recycled.
                obtainStyledAttributes.recycle();
            }
        } else {
            // The constructor without an AttributeSet passes null, which always gives the plain
            // theme.d() background.
            setBackgroundColor(NetworkApplication.instance.theme.d());
        }
    }
}
