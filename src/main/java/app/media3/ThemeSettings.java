package app.media3;

import android.content.SharedPreferences;

import util.nativestrings.NativeStrings;

/**
 * The theme's background picture: its id (-2 for none) and how it is shown, kept in the app's
 * settings.
 */
public final class ThemeSettings {
    public static ThemeSettings instance;

    public final String keyBackgroundId = NativeStrings.getInstance().decodeString("");
    public final String keyBackgroundMode = NativeStrings.getInstance().decodeInts(new int[]{});
    public final SharedPreferences prefs;
    public int backgroundId;
    public int backgroundMode;

    public ThemeSettings() {
        this.prefs = AppSettings.getInstance().prefs;
        this.backgroundId = this.prefs.getInt(this.keyBackgroundId, -2);
        this.backgroundMode = this.prefs.getInt(this.keyBackgroundMode, 0);
    }

    public static synchronized ThemeSettings getInstance() {
        if (instance == null) {
            instance = new ThemeSettings();
        }
        return instance;
    }

    /** Stores the chosen background and how it is shown. */
    public final void applyBackground(int id, int mode) {
        this.backgroundId = id;
        this.backgroundMode = mode;
        this.prefs.edit().putInt(this.keyBackgroundId, id).putInt(this.keyBackgroundMode, mode).apply();
    }
}
