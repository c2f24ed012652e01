package ui;

import android.content.res.ColorStateList;
import android.widget.RatingBar;

import app.audio.recognition.ui.screen.page.NetworkApplication;

/**
 * Styling of framework views with the app theme.
 */
public final class ViewCompatHelper {
    private ViewCompatHelper() {
    }

    /** Tints the rating bar's stars with the theme's accent colour. */
    public static void applyRatingBarStyle(RatingBar ratingBar) {
        ColorStateList accent = ColorStateList.valueOf(NetworkApplication.instance.theme.getAccentColor());
        ratingBar.setProgressTintList(accent);
        ratingBar.setSecondaryProgressTintList(accent);
    }
}
