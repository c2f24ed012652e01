/*
 * Tints a SeekBar's progress track and thumb with the application theme's accent colour at the end
 * of each constructor, so the application instance and its theme must exist before one is built.
 */
package app.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.content.AppUtils;

/**
 * A SeekBar tinted with the app theme's accent colour; subclasses change the tint by overriding
 * changeTintColor().
 */
public class BaseSeekBar extends SeekBar {

    public BaseSeekBar(Context context) {
        super(context);
        changeTintColor();
    }

    public BaseSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        changeTintColor();
    }

    public BaseSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        changeTintColor();
    }

    /**
     * Every constructor calls this, so an override runs before the subclass's own field
     * initializers; the same accent tints both drawables.
     */
    public void changeTintColor() {
        int accent = NetworkApplication.instance.theme.getAccentColor();
        AppUtils.tintDrawable(getProgressDrawable(), accent, 2);
        AppUtils.tintDrawable(getThumb(), accent, 2);
    }
}
