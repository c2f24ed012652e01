package androidx.recyclerview.widget;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.media3.AppSettings;
import app.media3.ThemeColorSet;
import app.theme.ThemeColor;

/**
 * The colour theme of the program (the app's own class under an obfuscated name). themeId is the
 * theme's number in the settings: 0 to 10, 8 being the user's own colours. Subclasses give the
 * colours: b accent, c colour on the accent, d background, f background drawable, o status bar,
 * q primary, r darker primary, s lighter primary, t text, u secondary text; w is the activity
 * style. The descriptive getters read the same values.
 */
public abstract class i0_2 {
    // Activity styles for dark and light themes
    public static final int STYLE_DARK = 2131951659;
    public static final int STYLE_LIGHT = 2131951661;

    public final int themeId;

    public i0_2(int themeId) {
        this.themeId = themeId;
    }

    /** True when the system is in night mode. */
    public static boolean C() {
        return (NetworkApplication.instance.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Background colour in night mode. */
    public static int e() {
        return ThemeColor.BACKGROUND_DARK.getColor();
    }

    /** Status bar colour in night mode. */
    public static int p() {
        return ThemeColor.BLACK.getColor();
    }

    public abstract int b();

    public abstract int c();

    public abstract int d();

    public abstract Drawable f();

    public abstract int o();

    public abstract int q();

    public abstract int r();

    public abstract int s();

    public int t() {
        return C() ? ThemeColor.PRIMARY_TEXT_DARK.getColor() : ThemeColor.PRIMARY_TEXT_LIGHT.getColor();
    }

    public int u() {
        return C() ? ThemeColor.SECONDARY_TEXT_DARK.getColor() : ThemeColor.SECONDARY_TEXT_LIGHT.getColor();
    }

    public int w() {
        return B() ? STYLE_DARK : STYLE_LIGHT;
    }

    /** A theme is dark when its background is; luminance under one half counts as dark. */
    public boolean B() {
        return Color.luminance(d()) < 0.5f;
    }

    /** The colours as the stored string of a user theme. */
    public String h() {
        return new ThemeColorSet(this).h();
    }

    // Colour setters; only a user theme (ThemeColorSet) has colours that can be changed.
    public void F(int color) {
        throw new UnsupportedOperationException();
    }

    public void G(int color) {
        throw new UnsupportedOperationException();
    }

    public void H(int color) {
        throw new UnsupportedOperationException();
    }

    public void I(int color) {
        throw new UnsupportedOperationException();
    }

    public void J(int color) {
        throw new UnsupportedOperationException();
    }

    public void K(int color) {
        throw new UnsupportedOperationException();
    }

    public void L(int color) {
        throw new UnsupportedOperationException();
    }

    /** Stores this theme as the selected one; a user theme also stores its colours. */
    public final void E() {
        AppSettings settings = AppSettings.getInstance();
        settings.counter = this.themeId;
        settings.saveInt(this.themeId, settings.keyVersion);
        if (this.themeId == 8) {
            settings.prefs.edit().putString(settings.keyPageId, h()).apply();
        }
    }

    public final int getAccentColor() {
        return b();
    }

    public final int getOnAccentColor() {
        return c();
    }

    public final int getBackgroundColor() {
        return d();
    }

    public final Drawable getBackgroundDrawable() {
        return f();
    }

    public final int getStatusBarColor() {
        return o();
    }

    public final int getPrimaryColor() {
        return q();
    }

    public final int getPrimaryDarkColor() {
        return r();
    }

    public final int getPrimaryLightColor() {
        return s();
    }

    public final int getTextColor() {
        return t();
    }

    public final int getSecondaryTextColor() {
        return u();
    }

    public final int getActivityTheme() {
        return w();
    }

    public final boolean isDarkTheme() {
        return B();
    }
}
