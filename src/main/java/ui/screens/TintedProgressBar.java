/*
 * Progress bar that tints itself with the app theme's accent color as soon as it is constructed.
 */
package ui.screens;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.content.AppUtils;

import app.audio.recognition.ui.screen.page.NetworkApplication;

public class TintedProgressBar extends ProgressBar {

    public TintedProgressBar(Context context) {
        super(context);
        changeProgressTint();
    }

    /**
     * Indeterminate bars get their animated drawable tinted, and any failure is printed and
     * swallowed so construction goes on; determinate bars get a progress tint list. The tint is
     * applied only at construction, so a later switch between modes keeps the old tint unless this
     * is called again.
     */
    public void changeProgressTint() {

        // Skipped in the layout editor preview, where isInEditMode returns true.
        if (!isInEditMode()) {
            if (isIndeterminate()) {
                try {
                    AppUtils.tintDrawable(getIndeterminateDrawable(), NetworkApplication.instance.theme.getAccentColor(), 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                setProgressTintList(ColorStateList.valueOf(NetworkApplication.instance.theme.getAccentColor()));
            }
        }


    }

    public TintedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        changeProgressTint();
    }

    public TintedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        changeProgressTint();
    }

    public TintedProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        changeProgressTint();
    }
}
