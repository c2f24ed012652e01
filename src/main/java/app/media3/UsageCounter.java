package app.media3;

import android.content.Context;
import android.content.SharedPreferences;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import util.nativestrings.NativeStrings;

/**
 * How many times something was used, kept in the preferences under its key. Asking for the
 * counter of a key counts one more use: a screen asks once each time it checks whether its ads
 * may load, and they load from the fourth time on.
 */
public final class UsageCounter {
    public final String key;
    public final int count;

    public UsageCounter(String key, int count) {
        this.key = key;
        this.count = count;
    }

    public static synchronized UsageCounter forKey(String key) {
        SharedPreferences prefs = NetworkApplication.instance.getSharedPreferences(
                NativeStrings.getInstance().decodeString(""), Context.MODE_PRIVATE);
        int count = prefs.getInt(key, 0) + 1;
        prefs.edit().putInt(key, count).apply();
        return new UsageCounter(key, count);
    }
}
