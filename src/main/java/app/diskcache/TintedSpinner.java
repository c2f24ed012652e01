/*
 * Spinner whose constructors all set its background tint to the theme's text color. The tint is
 * skipped in edit mode, so a layout preview never reads the application theme.
 */
package app.diskcache;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

import animation.ImageMemoryCache;
import view.compat.ViewTintCompat;

import java.util.WeakHashMap;

import app.audio.recognition.ui.screen.page.NetworkApplication;

public class TintedSpinner extends AppCompatSpinner {

    public TintedSpinner(Context context) {
        super(context);
        changeBackground();
    }

    /**
     * The mode selects the dialog or dropdown popup, as in AppCompatSpinner.
     */
    public TintedSpinner(Context context, int mode) {
        super(context, mode);
        changeBackground();
    }

    public TintedSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        changeBackground();
    }

    public TintedSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        changeBackground();
    }

    public TintedSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
        changeBackground();
    }

    public void changeBackground() {
        if (!isInEditMode()) {
            int textColor = NetworkApplication.instance.theme.getTextColor();
            // A single-color state list, so the same tint applies in every view state, such as
            // pressed, focused or disabled.
            ColorStateList tint = ColorStateList.valueOf(textColor);
            // Reading the field initializes the class before the tint is applied.
            WeakHashMap viewCache = ImageMemoryCache.entries;
            ViewTintCompat.setBackgroundTint(
                    this, tint);
        }
    }
}
