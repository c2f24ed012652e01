/*
 * Collapsing toolbar that takes its colours from the application's current theme. Every
 * constructor calls changeColorScheme once the superclass is set up. That applies the primary
 * colour to the content scrim, the status bar colour to the status bar scrim, and the text colour
 * to both collapsed and expanded titles.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.audio.recognition.ui.screen.page.NetworkApplication;

public class ColorSchemeToolbar extends CollapsingToolbarLayout {
    public ColorSchemeToolbar(Context context) {
        super(context);
        changeColorScheme();
    }

    /**
     * Calling this again reapplies whatever colours the theme returns at that moment, since none
     * are cached here.
     */
    public void changeColorScheme() {
        setContentScrimColor(NetworkApplication.instance.theme.getPrimaryColor());
        setStatusBarScrimColor(NetworkApplication.instance.theme.getStatusBarColor());
        setCollapsedTitleTextColor(NetworkApplication.instance.theme.getTextColor());
        // The expanded title takes a ColorStateList, so the single text colour is wrapped to apply
        // in every state.
        setExpandedTitleTextColor(ColorStateList.valueOf(NetworkApplication.instance.theme.getTextColor()));
    }

    public ColorSchemeToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        changeColorScheme();
    }

    public ColorSchemeToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        changeColorScheme();
    }
}
