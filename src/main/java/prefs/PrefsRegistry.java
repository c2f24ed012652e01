package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

/** The names of the preference files kept for saved selections, joined by the separator. */
public final class PrefsRegistry {
    public static final String separator = NativeStrings.getInstance().decodeString("");
    private static PrefsRegistry instance;

    public final SharedPreferences preferences;
    public final String namesKey = NativeStrings.getInstance().decodeString("");
    public String names;

    private PrefsRegistry(Context context) {
        this.preferences = context.getSharedPreferences(NativeStrings.getInstance().decodeString(""), 0);
        this.names = preferences.getString(namesKey, "");
    }

    public static synchronized PrefsRegistry getInstance() {
        if (instance == null) {
            instance = new PrefsRegistry(NetworkApplication.instance);
        }
        return instance;
    }
}
