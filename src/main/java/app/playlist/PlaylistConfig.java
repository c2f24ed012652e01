/*
 * Loads the stored ad unit lists and the banner mode from shared preferences into fields, once,
 * when the object is built. getInstance builds it on the first call and returns the same object
 * after that. Missing unit lists stay null.
 */
package app.playlist;

import android.content.SharedPreferences;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import util.nativestrings.NativeStrings;

/**
 * The stored ad units per ad kind (each a list of placements as the remote configuration gave
 * it) and the layout mode of the banner: primaryMode the small container, secondaryMode the large
 * one, 0 either at random.
 */
public final class PlaylistConfig {
    public static final String PREFS_NAME = NativeStrings.getInstance().decodeString("");
    public static PlaylistConfig instance;

    public final String inAppUnitsKey = NativeStrings.getInstance().decodeString("");
    public final String interstitialUnitsKey = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String bannerUnitsKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public final String backPressUnitsKey = NativeStrings.getInstance().decodeString("");
    public final String mediumRectangleUnitsKey = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String modeKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public final int primaryMode = 1;
    public final int secondaryMode = 2;

    public final SharedPreferences prefs;
    public String inAppUnits;
    public String interstitialUnits;
    public String bannerUnits;
    public String backPressUnits;
    public String mediumRectangleUnits;
    public int mode;

    public PlaylistConfig() {
        // Values are read only here, so later writes to these preferences are not seen by this
        // instance.
        prefs = NetworkApplication.instance.getSharedPreferences(PREFS_NAME, 0);
        inAppUnits = prefs.getString(inAppUnitsKey, null);
        interstitialUnits = prefs.getString(interstitialUnitsKey, null);
        bannerUnits = prefs.getString(bannerUnitsKey, null);
        backPressUnits = prefs.getString(backPressUnitsKey, null);
        mediumRectangleUnits = prefs.getString(mediumRectangleUnitsKey, null);
        // A missing mode reads as 0, the random choice between the containers.
        mode = prefs.getInt(modeKey, 0);
    }

    /**
     * The first call needs NetworkApplication.instance already set, because the constructor opens
     * the preferences through it.
     */
    public static PlaylistConfig getInstance() {
        if (instance == null) {
            instance = new PlaylistConfig();
        }
        return instance;
    }
}
