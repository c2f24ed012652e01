/*
 * Switch whose constructors all tint its thumb drawable with the theme's accent color, using the
 * same AppUtils helper and mode value as the checked text view.
 */
package app.diskcache;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

import app.content.AppUtils;

import app.audio.recognition.ui.screen.page.NetworkApplication;

public class TintedSwitch extends Switch {

    public TintedSwitch(Context context) {
        super(context);
        changeBackground();
    }

    public TintedSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        changeBackground();
    }

    public TintedSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        changeBackground();
    }

    public TintedSwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        changeBackground();
    }

    public void changeBackground() {
        // Only the thumb is tinted; the track keeps its own drawable.
        AppUtils.tintDrawable(getThumbDrawable(), NetworkApplication.instance.theme.getAccentColor(), 2);
    }
}
