/*
 * Keeps the app's saved settings in SharedPreferences, with every key string built once through
 * NativeStrings when the object is created. The constructor loads a set of values into public
 * fields, and the remaining getters and setters read or write the store directly on each call.
 * Callers reach one shared object through getInstance or getSettings, which creates it on first
 * use. Setters that have a matching field (session id, user name, notify switch, device id) update
 * the field before writing, so the in-memory copy matches what was stored. No method here
 * refreshes the other loaded fields after construction, and all writes go through apply, so they
 * are queued rather than written synchronously.
 */
package app.settings2;

import android.content.SharedPreferences;
import android.util.SparseArray;

import app.content.AppUtils;

import com.google.android.gms.internal.ads.nh1;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import ads.banner.controller.SettingsStore;

import java.util.HashMap;
import java.util.Map;

import json.JsonParser;

import util.nativestrings.NativeStrings;

public final class PrefsStore extends SettingsStore {
    /**
     * Holds the shared object that getInstance creates; it is public, so code elsewhere can also
     * read or replace it.
     */
    public static PrefsStore instance;

    /**
     * Field initialisers like this one run before the constructor body, so this key is ready when
     * the constructor reads sessionCode with it.
     */
    public final String sessionCodeKey = NativeStrings.getInstance().decodeString("");
    public final String userNameKey;
    public final String addressKey;
    public final String avatarUrlKey;
    public final String regionKey;
    public final String extraKey;
    public final String labelKey;
    public final String emailKey;
    public final String spareKey;
    public final String extraText;
    public final String tokenKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public final String phoneKey;
    public final String notifyEnabledKey;
    public final String encodedTokenKey;
    public final String tokenHashKey;
    public final String launchCountKey;
    public final String accountKey;
    public final String versionCodeKey;
    public final String deviceIdKey;
    public final String recordKey;
    public final String firstRunKey;
    public final SparseArray nameCache;
    public final String sessionIdKey;
    public final String userKey;
    public final String extraValue;
    public final String profileKey;
    public final String slotThreeKey;
    public final String slotTwoKey;
    public final String slotOneKey;
    public final String phoneTypeKey;
    public final String slotOneIntKey;
    public final String slotTwoIntKey;
    public final String slotThreeIntKey;
    public final String reserveKey;
    /**
     * Computed once per class load and shared by every instance; getDecodedToken falls back to
     * DEFAULT_TOKEN.
     */
    public static final String DEFAULT_CODE = NativeStrings.getInstance().decodeInts(new int[]{});
    public static final String DEFAULT_TOKEN = NativeStrings.getInstance().decodeBytes(new byte[]{});
    /**
     * Values the constructor loads from the store; callers read these fields instead of going back
     * to the preferences.
     */
    public String sessionId;
    public String userName;
    public boolean notifyEnabled;
    public String deviceId;
    public boolean firstRun;
    public String token;
    public int versionCode;
    public int launchCount;
    public int sessionCode;
    /** The same preferences as prefs, under the name the sync and backup code reads them by. */
    public final SharedPreferences preferences;
    // Keys of the backup and sync state
    public final String counterKey = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String presenceKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public final String versionKey = NativeStrings.getInstance().decodeString("");
    public final String timeKey = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String countKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public final String flagKey = NativeStrings.getInstance().decodeString("");
    public final String autoSyncKey = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String startTimeKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public final String restoredKey = NativeStrings.getInstance().decodeString("");
    public final String statusMapKey = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String setupDoneKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public final String sessionKey = NativeStrings.getInstance().decodeString("");
    public final String keyPlaybackBackup = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String keySettingsBackup = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public final String firstPrefsKey = NativeStrings.getInstance().decodeString("");
    public final String secondPrefsKey = NativeStrings.getInstance().decodeInts(new int[]{});
    // Keys of the rating prompt, the list selection and the account
    public final String ratedKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public final String ratingCountKey = NativeStrings.getInstance().decodeString("");
    public final String promptShownKey = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String selectionKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public final String userIdKey = NativeStrings.getInstance().decodeString("");
    public final String valueKey = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String ytServersKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
    /**
     * Loaded by the constructor with a default of 0 when nothing is stored under selectionKey or
     * userIdKey.
     */
    public int selection;
    public int userId;
    public String ytServers;

    /**
     * The first call runs the constructor, which reads all of the cached values below from the
     * store, so later calls return the same already-loaded object.
     */
    public static PrefsStore getInstance() {
        if (instance == null) {
            instance = new PrefsStore();
        }
        return instance;
    }

    /**
     * The inherited prefs must already be set by the SettingsStore constructor, because this body
     * reads from it. Each key is assigned before the block of reads at the end that uses it.
     */
    public PrefsStore() {
        String ignoredKey = NativeStrings.getInstance().decodeString("");
        String ignoredDefault = NativeStrings.getInstance().decodeString("");
        this.versionCodeKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
        this.launchCountKey = NativeStrings.getInstance().decodeString("");
        // Decoded value is not kept.
        NativeStrings.getInstance().decodeBytes(new byte[]{});
        this.nameCache = new SparseArray();
        this.sessionIdKey = NativeStrings.getInstance().decodeString("");
        this.accountKey = NativeStrings.getInstance().decodeString("");
        this.profileKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
        this.firstRunKey = NativeStrings.getInstance().decodeInts(new int[]{});
        this.recordKey = NativeStrings.getInstance().decodeString("");
        NativeStrings.getInstance().decodeBytes(new byte[]{});
        this.deviceIdKey = NativeStrings.getInstance().decodeInts(new int[]{});
        this.labelKey = NativeStrings.getInstance().decodeInts(new int[]{});
        this.spareKey = NativeStrings.getInstance().decodeString("");
        this.regionKey = NativeStrings.getInstance().decodeInts(new int[]{});
        this.emailKey = NativeStrings.getInstance().decodeString("");
        this.avatarUrlKey = NativeStrings.getInstance().decodeInts(new int[]{});
        this.userKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
        NativeStrings.getInstance().decodeInts(new int[]{});
        this.encodedTokenKey = NativeStrings.getInstance().decodeInts(new int[]{});
        // These starting values only last until the reads further down replace them with stored
        // values or with the read defaults.
        this.sessionId = null;
        this.userName = NativeStrings.getInstance().decodeString("");
        this.notifyEnabled = false;
        this.deviceId = NativeStrings.getInstance().decodeString("");
        this.firstRun = true;
        this.slotOneIntKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
        this.slotOneKey = NativeStrings.getInstance().decodeString("");
        this.slotTwoIntKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
        this.slotTwoKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
        this.slotThreeIntKey = NativeStrings.getInstance().decodeInts(new int[]{});
        this.slotThreeKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
        this.userNameKey = NativeStrings.getInstance().decodeString("");
        this.notifyEnabledKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
        String firstRunStateKey = NativeStrings.getInstance().decodeInts(new int[]{});
        String extraTextKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
        this.extraKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
        NativeStrings.getInstance().decodeString("");
        this.reserveKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
        this.tokenHashKey = NativeStrings.getInstance().decodeString("");
        this.phoneKey = NativeStrings.getInstance().decodeString("");
        this.phoneTypeKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
        this.addressKey = NativeStrings.getInstance().decodeInts(new int[]{});
        // An empty string is the fallback, so token is never null after this read unless null was
        // stored.
        this.token = this.prefs.getString(this.tokenKey, "");
        // Read whose result is discarded.
        this.prefs.getString(ignoredKey, ignoredDefault);
        // With nothing stored under versionCodeKey, versionCode becomes 9813; a stored value, even
        // 0, takes precedence.
        this.versionCode = this.prefs.getInt(this.versionCodeKey, 9813);
        this.launchCount = this.prefs.getInt(this.launchCountKey, 0);
        // Same pattern: with no stored value, sessionCode becomes 326789.
        this.sessionCode = this.prefs.getInt(this.sessionCodeKey, 326789);
        // A null default means sessionId stays null until setSessionId stores a value.
        this.sessionId = this.prefs.getString(this.sessionIdKey, null);
        this.userName = this.prefs.getString(this.userNameKey, NativeStrings.getInstance().decodeBytes(new byte[]{}));
        this.notifyEnabled = this.prefs.getBoolean(this.notifyEnabledKey, false);
        this.deviceId = this.prefs.getString(this.deviceIdKey, NativeStrings.getInstance().decodeInts(new int[]{}));
        // The key used here is a local decoded a few lines above, not one of the key fields.
        this.firstRun = this.prefs.getBoolean(firstRunStateKey, true);
        this.extraValue = this.prefs.getString(this.extraKey, NativeStrings.getInstance().decodeBytes(new byte[]{}));
        this.extraText = this.prefs.getString(extraTextKey, NativeStrings.getInstance().decodeBytes(new byte[]{}));
        this.preferences = this.prefs;
        // Both ints default to 0 when their keys have never been written.
        this.selection = this.prefs.getInt(this.selectionKey, 0);
        this.userId = this.prefs.getInt(this.userIdKey, 0);
        this.ytServers = this.prefs.getString(this.ytServersKey, NativeStrings.getInstance().decodeString(""));
    }

    /** The settings store the statistics read their switches from. */
    public static SettingsStore getSettings() {
        return getInstance();
    }

    /** The sync mode last chosen (0 when none was). */
    public final int getVersion() {
        return this.prefs.getInt(this.versionKey, 0);
    }

    /** The time of the last completed clean-up, -1 when there was none. */
    public final long getTimestamp() {
        // The -1 default lets callers tell "never done" apart from any real timestamp.
        return this.prefs.getLong(this.timeKey, -1L);
    }

    /** Whether a scheduled sync is stored. */
    public final boolean isPresent() {
        // This reads the same key with the same -1 default as getStoredValue, so it is true
        // exactly when getStoredValue returns something other than -1; a stored -1 counts as
        // absent.
        return this.prefs.getInt(this.presenceKey, -1) != -1;
    }

    /** The stored schedule of the sync, -1 when there is none. */
    public final int getStoredValue() {
        return this.prefs.getInt(this.presenceKey, -1);
    }

    /** Stores the state of the running sync task; -1 clears it. */
    public final void saveCount(int state) {
        // Opens a fresh editor with edit() and applies this single change, unlike the setters
        // below that go through the inherited editor field.
        this.prefs.edit().putInt(this.counterKey, state).apply();
    }

    /**
     * Plain alias of saveCount, writing the same key.
     */
    public final void setState(int state) {
        saveCount(state);
    }

    /** A settings snapshot (a JSON object of strings) as a map; null when it can't be read. */
    public final Map<String, String> parseMap(String snapshot) {
        try {
            HashMap map = (HashMap) new JsonParser().fromJson(HashMap.class, snapshot);
            HashMap<String, String> result = new HashMap<>();
            for (Object entry : map.entrySet()) {
                Map.Entry pair = (Map.Entry) entry;
                result.put(String.valueOf(pair.getKey()), pair.getValue() == null ? null : String.valueOf(pair.getValue()));
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The int and the string are put in one chained edit, so a single apply writes both.
     */
    public final void setSlotTwo(int userNameResId, String token) {
        this.editor.putInt(this.slotTwoIntKey, userNameResId).putString(this.slotTwoKey, token).apply();
    }

    /**
     * Writes the two keys that getPhoneType and getAddress read back, in one apply.
     */
    public final void setUserRecord(int userNameResId, String token) {
        this.editor.putInt(this.phoneTypeKey, userNameResId).putString(this.addressKey, token).apply();
    }

    public final void setSlotThree(int userNameResId, String token) {
        this.editor.putInt(this.slotThreeIntKey, userNameResId).putString(this.slotThreeKey, token).apply();
    }

    /**
     * Returns -1 when setUserRecord has never stored a value.
     */
    public final int getPhoneType() {
        return this.prefs.getInt(this.phoneTypeKey, -1);
    }

    /**
     * Returns null when setUserRecord has never stored a value.
     */
    public final String getAddress() {
        return this.prefs.getString(this.addressKey, null);
    }

    /**
     * Same paired write as setSlotTwo, on the first pair of slot keys.
     */
    public final void setSlotOne(int userNameResId, String token) {
        this.editor.putInt(this.slotOneIntKey, userNameResId).putString(this.slotOneKey, token).apply();
    }

    /**
     * The default is decoded again on every call in which the key is missing.
     */
    public final String getRegion() {
        return this.prefs.getString(this.regionKey, NativeStrings.getInstance().decodeString(""));
    }

    /**
     * The stored string is passed through AppUtils.decodeText. When that yields null,
     * DEFAULT_TOKEN is returned instead.
     */
    public final String getDecodedToken() {
        String str = this.encodedTokenKey;
        String decoded = AppUtils.decodeText(this.prefs.getString(str, null));
        return decoded == null ? DEFAULT_TOKEN : decoded;
    }

    public final String getEmail() {
        return this.prefs.getString(this.emailKey, NativeStrings.getInstance().decodeString(""));
    }

    public final String getAvatarUrl() {
        return this.prefs.getString(this.avatarUrlKey, NativeStrings.getInstance().decodeInts(new int[]{}));
    }

    /**
     * Returns null, not an empty string, when no phone has been stored.
     */
    public final String getPhone() {
        return this.prefs.getString(this.phoneKey, null);
    }

    /**
     * The default comes from the app resources through NetworkApplication.instance on each call,
     * so that instance must be set before the label is read with no stored value.
     */
    public final String getLabel() {
        // 2131886256: string resource used as the default label
        return this.prefs.getString(this.labelKey, NetworkApplication.instance.getString(2131886256));
    }

    /**
     * Updates the field first, then writes through a fresh edit(), so the cached value and the
     * store agree once apply has run.
     */
    public final void setSessionId(String str) {
        this.sessionId = str;
        this.prefs.edit().putString(this.sessionIdKey, str).apply();
    }

    /**
     * Keeps the cached userName in step with the stored one.
     */
    public final void setUserName(String str) {
        this.userName = str;
        this.editor.putString(this.userNameKey, str).apply();
    }

    /**
     * No field caches the label, because getLabel reads the store on every call.
     */
    public final void setLabel(String str) {
        this.editor.putString(this.labelKey, str).apply();
    }

    /**
     * A null argument writes nothing and leaves any earlier value in place. Otherwise the text is
     * passed through AppUtils.encodeText before it is stored under tokenHashKey.
     */
    public final void setEncodedToken(String str) {
        if (str != null) {
            this.editor.putString(this.tokenHashKey, AppUtils.encodeText(str)).apply();
        }
    }

    /**
     * Updates the cached flag and the stored one together.
     */
    public final void setNotifyEnabled(boolean z) {
        this.notifyEnabled = z;
        this.editor.putBoolean(this.notifyEnabledKey, z).apply();
    }

    /**
     * A null argument is not stored as is; the result of the nh1.g call is written in its place.
     */
    public final void setEmail(String str) {
        String value = str == null ? nh1.g("", NativeStrings.getInstance()) : str;
        this.editor.putString(this.emailKey, value).apply();
    }

    /**
     * Keeps the cached deviceId in step with the stored one.
     */
    public final void setDeviceId(String str) {
        this.deviceId = str;
        this.editor.putString(this.deviceIdKey, str).apply();
    }

    /**
     * Only the stored value changes; the firstRun field loaded by the constructor keeps its value
     * until a new instance is created.
     */
    public final void clearFirstRun() {
        this.editor.putBoolean(this.firstRunKey, false).apply();
    }
}
