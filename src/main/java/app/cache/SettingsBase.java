/*
 * Opens two private SharedPreferences files through the application instance, logs every entry in
 * both, then loads integer settings into public fields, using defaults where a key is absent. The
 * version value is migrated: a non-zero value in the main file is copied to the legacy file and
 * removed from the main one, while zero is read from the legacy file instead. The fields are a
 * snapshot taken at construction, and saveInt writes only to the main file without updating them.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;

import app.content.AppUtils;

import java.util.Map;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

/**
 * Base settings holder that loads the commonly used integer values from shared preferences.
 */
public abstract class SettingsBase {
    public static final String PREFS_NAME = NativeStrings.getInstance().decodeString("");
    public final String modeKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public final String levelKey = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String sortKey = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String styleKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public final String limitKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public final String pageKey = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String versionKey = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String anchorKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public final SharedPreferences prefs;

    public final String LEGACY_PREFS_NAME = NativeStrings.getInstance().decodeString("");
    public final SharedPreferences legacyPrefs;

    /**
     * These are plain mutable fields filled once by the constructor; later writes through saveInt
     * do not refresh them.
     */
    public int mode, level, sortOrder, style, limit, pageSize, version;

    public SettingsBase() {
        prefs = NetworkApplication.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        AppUtils.logLong(NativeStrings.getInstance().decodeBytes(new byte[]{}), NativeStrings.getInstance().decodeString("") + prefs);
        // getAll is used only to log each stored key and value before any setting is read.
        Map<String, ?> keys = prefs.getAll();
        for(Map.Entry<String, ?> entry : keys.entrySet()) {
            AppUtils.logLong(NativeStrings.getInstance().decodeBytes(new byte[]{}), entry.getKey() +NativeStrings.getInstance().decodeBytes(new byte[]{}) + entry.getValue().toString());
        }

        legacyPrefs = NetworkApplication.instance.getSharedPreferences(LEGACY_PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : legacyPrefs.getAll().entrySet()) {
            AppUtils.logLong(NativeStrings.getInstance().decodeInts(new int[]{}), entry.getKey() +NativeStrings.getInstance().decodeInts(new int[]{}) + entry.getValue().toString());
        }

        // Missing keys take the defaults shown, so for example a fresh install yields level 3,
        // limit 4 and version 0.
        mode = prefs.getInt(modeKey, 0);
        level = prefs.getInt(levelKey, 3);
        sortOrder = prefs.getInt(sortKey, 1);
        style = prefs.getInt(styleKey, 1);
        limit = prefs.getInt(limitKey, 4);
        pageSize = prefs.getInt(pageKey, 1);
        version = prefs.getInt(versionKey, 0);
        AppUtils.logLong(NativeStrings.getInstance().decodeBytes(new byte[]{}), NativeStrings.getInstance().decodeBytes(new byte[]{}) + version);
        if(version == 0) { // fall back to the value kept in the legacy preferences
            version = legacyPrefs.getInt(versionKey, 0);
            AppUtils.logLong(NativeStrings.getInstance().decodeBytes(new byte[]{}), NativeStrings.getInstance().decodeInts(new int[]{}) + version);
        } else { // move the value over to the legacy preferences
            // After the move, a later construction finds version 0 in the main file and reads it
            // back from the legacy one. For example, version 5 is moved on the first run and read
            // as 5 from the legacy file on the next.
            SharedPreferences.Editor editor = legacyPrefs.edit();
            editor.putInt(versionKey, version);
            editor.apply();

            editor = prefs.edit();
            editor.remove(versionKey);
            editor.apply();
        }
        prefs.getInt(anchorKey, -1);
    }

    /**
     * Takes the value before the key, and apply writes it asynchronously to the main file only.
     */
    public final void saveInt(int val, String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, val);
        editor.apply();
    }

}
