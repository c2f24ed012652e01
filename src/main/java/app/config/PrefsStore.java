package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import cloud.zenvevia.CloudBackupManager;
import util.nativestrings.NativeStrings;

/**
 * The backup's own preferences: the stored sync mode and state, whether a backup is scheduled,
 * when the last one ran, the per-kind switches and the settings snapshots taken from a backup
 * until they are restored.
 */
public final class PrefsStore {
    public static final PrefsStore instance = new PrefsStore();

    public final SharedPreferences prefs;
    /** The same preferences as prefs. */
    public final SharedPreferences preferences;

    // The sync mode (0 none).
    public final String versionKey = NativeStrings.getInstance().decodeString("");
    // The state of the running sync (-1 none, 1 and 2 backup, 4 restore).
    public final String counterKey = NativeStrings.getInstance().decodeInts(new int[]{});
    // The mode of the scheduled sync (-1 none).
    public final String presenceKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
    // Automatic backup on or off.
    public final String countKey = NativeStrings.getInstance().decodeString("");
    // Backup enabled.
    public final String flagKey = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String autoSyncKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
    // The per-kind switches, as JSON.
    public final String statusMapKey = NativeStrings.getInstance().decodeString("");
    /** The same key as statusMapKey. */
    public final String labelKey = statusMapKey;
    // Set while restored settings wait to be applied at the next start.
    public final String sessionKey = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String valueKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public final String startTimeKey = NativeStrings.getInstance().decodeString("");
    public final String timeKey = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String setupDoneKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public final String restoredKey = NativeStrings.getInstance().decodeString("");
    // The playback and app settings snapshots read from a backup.
    public final String keyPlaybackBackup = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String keySettingsBackup = NativeStrings.getInstance().decodeBytes(new byte[]{});

    public PrefsStore() {
        this.prefs = NetworkApplication.instance.getSharedPreferences(NativeStrings.getInstance().decodeString(""), Context.MODE_PRIVATE);
        this.preferences = this.prefs;
    }

    public int getVersion() {
        return preferences.getInt(versionKey, 0);
    }

    /** Keeps the state of the running sync; -1 when none runs. */
    public void saveCount(int state) {
        preferences.edit().putInt(counterKey, state).apply();
    }

    /** Whether a sync is scheduled. */
    public boolean isPresent() {
        return preferences.getInt(presenceKey, -1) != -1;
    }

    /** When the last backup finished (ms), or -1. */
    public long getTimestamp() {
        return preferences.getLong(timeKey, -1);
    }

    /** When the current backup series started (ms), or 0. */
    public long getStoredValue() {
        try {
            return Long.parseLong(preferences.getString(startTimeKey, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Reads a settings snapshot as CloudBackupManager writes it: items of key and value. */
    public Map<String, String> parseMap(String snapshot) {
        HashMap<String, String> map = new HashMap<>();
        for (String item : snapshot.split(Pattern.quote(CloudBackupManager.PREFS_ITEM_DELIMITER))) {
            String[] pair = item.split(Pattern.quote(CloudBackupManager.PREFS_KEY_VALUE_DELIMITER), 2);
            if (pair.length == 2) {
                map.put(pair[0], pair[1]);
            }
        }
        return map;
    }
}
