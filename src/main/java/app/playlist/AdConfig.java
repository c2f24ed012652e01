package app.playlist;

import android.content.SharedPreferences;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import util.nativestrings.NativeStrings;

/**
 * The stored ad settings: which screens show an ad (the setting stored under the screen's name,
 * none when it shows no ad), after how many timer ticks, and whether ads load on their own.
 */
public final class AdConfig {
    public static final String PREFS_NAME = NativeStrings.getInstance().decodeString("");
    public static AdConfig instance;

    public final String screenKeyPrefix = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String frequencyKey = NativeStrings.getInstance().decodeString("");
    public final String autoLoadKey = NativeStrings.getInstance().decodeBytes(new byte[]{});

    public final SharedPreferences prefs;
    public int adFrequency;
    public boolean autoLoad;

    public AdConfig() {
        prefs = NetworkApplication.instance.getSharedPreferences(PREFS_NAME, 0);
        adFrequency = prefs.getInt(frequencyKey, 0);
        autoLoad = prefs.getBoolean(autoLoadKey, false);
    }

    public static AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    /** The ad setting of the screen, or null when the screen shows no ad. */
    public String getAdSetting(String screenName) {
        if (screenName == null) {
            return null;
        }
        return prefs.getString(screenKeyPrefix + screenName, null);
    }
}
