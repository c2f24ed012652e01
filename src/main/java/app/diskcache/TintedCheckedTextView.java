/*
 * Checked text view whose constructors all apply theme colors. The start compound drawable is
 * tinted with the accent color, and the text color is taken from the theme. A tinting failure is
 * printed and does not stop the text color from being set.
 */
package app.diskcache;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import app.content.AppUtils;

import app.audio.recognition.ui.screen.page.NetworkApplication;

public class TintedCheckedTextView extends AppCompatCheckedTextView {

    public TintedCheckedTextView(Context context) {
        super(context);
        changeButtonTintColor();
    }

    public TintedCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        changeButtonTintColor();
    }

    public TintedCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        changeButtonTintColor();
    }

    public void changeButtonTintColor() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        try {
            // Relative drawables are ordered start, top, end, bottom, so index 0 is the start
            // drawable; it is null when none is set.
            if (drawables.length > 0) {
                Drawable drawableStart = drawables[0];
                if (drawableStart != null)
                    AppUtils.tintDrawable(
                            /* drawable= */ drawableStart,
                            /* color= */ NetworkApplication.instance.theme.getAccentColor(),
                            /* mode= */ 2);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs after the try block, so the text color is applied even when tinting threw.
        setTextColor(NetworkApplication.instance.theme.getTextColor());
    }
}
