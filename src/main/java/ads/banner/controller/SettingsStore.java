/*
 * Keeps an enabled flag and a url in a private SharedPreferences file. The constructor opens the
 * file and loads both values. applyConfig later overwrites them and persists the change. An
 * exception while opening is printed, so the fields may stay unset.
 */
package ads.banner.controller;

import android.content.SharedPreferences;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.StringDecoder;

public abstract class SettingsStore {
    public static final String PREFS_NAME;
    public final String enabledKey;
    public SharedPreferences.Editor editor;
    public boolean enabled;
    public SharedPreferences prefs;
    public final String urlKey;
    public String url;

    static {
        PREFS_NAME = StringDecoder.getInstance().decodeString("");
    }

    public SettingsStore() {
        this.enabledKey = StringDecoder.getInstance().decodeInts(new int[0]);
        this.urlKey = StringDecoder.getInstance().decodeString("");
        String decodeInts = StringDecoder.getInstance().decodeInts(new int[0]);
        try {
            // Mode 0 is Context.MODE_PRIVATE.
            this.prefs = NetworkApplication.instance.getSharedPreferences(PREFS_NAME, 0);
            this.editor = this.prefs.edit();
            // The flag defaults to false when it has not been stored yet.
            this.enabled = this.prefs.getBoolean(this.enabledKey, false);
            this.url = this.prefs.getString(this.urlKey, StringDecoder.getInstance().decodeString(""));
            this.prefs.getString(decodeInts, StringDecoder.getInstance().decodeBytes(new byte[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Expects three values: the enabled flag, the url and a third value that is not stored
    public final void applyConfig(String[] strArr) {
        // Arrays of any length other than 3, or with a null first value, change nothing.
        if (strArr.length == 3 && strArr[0] != null) {
            // The flag is true only when the first value equals the decoded constant. It is saved
            // even when the url is skipped.
            this.enabled = strArr[0].equals(StringDecoder.getInstance().decodeBytes(new byte[0]));
            this.editor.putBoolean(this.enabledKey, this.enabled);
            // The url is replaced only when longer than four characters. For example, "abcd" is
            // ignored and the previous url is kept.
            if (strArr[1] != null && strArr[1].length() > 4) {
                this.editor.putString(this.urlKey, strArr[1]);
                this.url = strArr[1];
            }
            if (strArr[2] != null && strArr[2].length() > 4) {
                String extra = strArr[2];
            }
            // apply() writes to disk asynchronously, while the fields above are already updated in
            // memory.
            this.editor.apply();
        }
    }
}
