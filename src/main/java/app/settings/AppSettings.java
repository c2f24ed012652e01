/*
 * Loads app settings once from a single private SharedPreferences file into public fields and
 * writes changes back through small typed setters. The constructor first builds every preference
 * key and path suffix, then opens the preferences and reads the stored values, each with its own
 * default. getInstance creates the one shared object lazily, so the first call pays for all those
 * reads and needs NetworkApplication.instance to be set already. Later methods work from those
 * fields: resolvePath turns a key into a directory path, and updateSelection stores a new
 * selection string and derives the queue mode from where a marker sits in it. The setters only
 * persist values; callers such as updateSelection must also assign the matching field.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.support.v4.media.d_2;

import com.google.android.gms.internal.ads.nh1;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import config.AppConfig;
import app.content.AppUtils;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.documents.DocumentFile;
import json.JsonParser;
import app.media3.CodeMapper;
import app.playlist.SavedEntry;
import app.storage.StorageProvider;
import util.nativestrings.NativeStrings;

public final class AppSettings {

    /**
     * Set to the simple class name in the constructor and used as the log tag in updateSelection.
     */
    public final String TAG;
    /**
     * Name of the preferences file opened in the constructor; it is static, so every instance
     * reads the same file.
     */
    public static final String prefsName = NativeStrings.getInstance().decodeBytes(new byte[]{});

    /**
     * Backing store for all setters and for resolvePath, loadEntry, hasLayoutDirection and
     * isClosed, which read it directly instead of using the cached fields.
     */
    public final SharedPreferences prefs;
    /**
     * Filled by getInstance on first use; it is public and not final, so other code can also read
     * or replace it.
     */
    public static AppSettings instance = null;

    /**
     * Read under keySegments with a default chosen by API level; getPrimarySegment splits it on a
     * delimiter.
     */
    public String segments;
    public final String historyJson;
    /**
     * Keys that resolvePath recognises; pathKeyA to pathKeyD each pair with the path suffix of the
     * same letter, while pathKeyE maps to the storage name.
     */
    public final String pathKeyA = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public final String pathKeyB = NativeStrings.getInstance().decodeInts(new int[]{});
    public final String pathKeyC = NativeStrings.getInstance().decodeString("");
    public final String pathKeyD = NativeStrings.getInstance().decodeString("");
    public final String pathKeyE = NativeStrings.getInstance().decodeString("");
    /**
     * Filled in the constructor from one shared pathPrefix; resolvePath appends one of them to the
     * storage root when no path is stored for its key.
     */
    public final String pathSuffixA;
    public final String pathSuffixB;
    public final String pathSuffixC;
    public final String pathSuffixD;

    /**
     * Preference keys decoded in the constructor before any read; each names one stored value, and
     * the setters take them as their key argument.
     */
    public final String keyShowHint;
    public final String keyAccepted;
    public final String keyVolume;
    public final String keyNotify;
    public final String keyScale;
    public final String keyMode;
    public final String keyPrivacy;
    public final String keyCount;
    public final String keyFlagS;
    public final String keyAddress;
    public final String keyFirstRun;
    public final String keyAppState;
    public final String keyBrand;
    public final String keyLanguage;
    public final String keyVersion;
    public final String keyHint;
    public final String keyOpenCount;
    public final String keyTimeout;
    public final String keyTimestamp;
    public final String keyZoom;
    public final String keyOffset;
    public final String keySegments;
    public final String keyRegion;
    public final String keyQueueMode;
    public final String keyHistory;
    public final String keyHost;
    public final String keyLastLevel;
    public final String keyRetries;
    public final String keyRatio;
    public final String keyLabel;
    public final String keyPendingFlag;
    public final String keySelection;
    public final String keyDismissed;
    /** Key of sessionState. */
    public final String stateProperty;

    /**
     * These initializers run before the constructor body, which then overwrites each field from
     * the preferences, so callers see the stored defaults (0 for enabledState, -1 for
     * lastTimestamp and openCount) when a key is absent.
     */
    public int enabledState = -1;
    /** Whether the player could play the test sound at start: 1 yes, -1 no, 0 not tried yet. */
    public int sessionState;
    public String lastError = null;
    public long lastTimestamp = -1;
    public int openCount = -1;
    public int lastLevel = 0;
    public int retryCount = 0;
    public String languageCode;
    public String customUrl;
    public String hostName;
    public float ratio;
    public float ratioValue;
    public short volumeLevel;
    public float zoomScale = 1.0f;
    public float offsetValue = 0.0f;
    /**
     * Parsed from JSON under keyHistory; the constructor leaves it as an empty list rather than
     * null when parsing fails.
     */
    public ArrayList history;
    public short modeFlag;
    public int stateCount;
    public int queueMode;
    /**
     * Stays -1 when the key was never stored, which makes isSet and isActive both false.
     */
    public int loadState;
    public boolean pendingFlag;
    public boolean firstRun;
    public boolean muted;
    public boolean showHint;
    public final boolean hintShown;
    /**
     * Not assigned in this class, so isClosed is false until other code sets pendingTitle.
     */
    public String pendingTitle;
    public String pendingUrl;
    /**
     * Holds the stored selection string; containsOption and updateSelection look for marker
     * positions in it.
     */
    public String selection;

    /**
     * Keys must exist before any preference read, so all decoding comes first and the reads only
     * start once prefs is open.
     */
    public AppSettings()
    {
        // All four path suffixes are derived from this one prefix, each through its own builder.
        String pathPrefix = NativeStrings.getInstance().decodeString("");
        StringBuilder pathA = d_2.m(pathPrefix);
        this.pathSuffixA = d_2.l(NativeStrings.getInstance(), new int[]{}, pathA);
        StringBuilder pathB = d_2.m(pathPrefix);
        this.pathSuffixB = d_2.l(NativeStrings.getInstance(), new int[]{}, pathB);
        StringBuilder pathC = d_2.m(pathPrefix);
        this.pathSuffixC = CodeMapper.appendDecoded(NativeStrings.getInstance(), new byte[]{}, pathC);
        StringBuilder pathD = d_2.m(pathPrefix);
        this.pathSuffixD = CodeMapper.appendDecoded(NativeStrings.getInstance(), new byte[]{}, pathD);
        this.TAG = AppSettings.class.getSimpleName();
        // keyHintShown and keyCounter stay local because they are only needed during construction.
        String keyHintShown = NativeStrings.getInstance().decodeInts(new int[]{});
        this.keyShowHint = NativeStrings.getInstance().decodeString("");
        String keyCounter = NativeStrings.getInstance().decodeBytes(new byte[]{});
        NativeStrings.getInstance().decodeInts(new int[]{});
        this.keyAccepted = NativeStrings.getInstance().decodeInts(new int[]{});
        this.keyVolume = NativeStrings.getInstance().decodeString("");
        this.keyNotify = NativeStrings.getInstance().decodeInts(new int[]{});
        this.keyScale = NativeStrings.getInstance().decodeInts(new int[]{});
        this.keyMode = NativeStrings.getInstance().decodeInts(new int[]{});
        this.keyPrivacy = NativeStrings.getInstance().decodeInts(new int[]{});
        this.keyCount = NativeStrings.getInstance().decodeInts(new int[]{});
        this.keyFlagS = NativeStrings.getInstance().decodeInts(new int[]{});
        this.keyAddress = NativeStrings.getInstance().decodeString("");
        this.keyFirstRun = NativeStrings.getInstance().decodeInts(new int[]{});
        this.keyAppState = NativeStrings.getInstance().decodeInts(new int[]{});
        NativeStrings.getInstance().decodeBytes(new byte[]{});
        this.keyBrand = NativeStrings.getInstance().decodeString("");
        NativeStrings.getInstance().decodeBytes(new byte[]{});
        this.keyLanguage = NativeStrings.getInstance().decodeBytes(new byte[]{});
        this.keyVersion = NativeStrings.getInstance().decodeInts(new int[]{});
        this.keyHint = NativeStrings.getInstance().decodeInts(new int[]{});
        this.keyOpenCount = NativeStrings.getInstance().decodeInts(new int[]{});
        this.keyTimeout = NativeStrings.getInstance().decodeBytes(new byte[]{});
        this.keyTimestamp = NativeStrings.getInstance().decodeString("");
        this.keyZoom = NativeStrings.getInstance().decodeString("");
        this.keyOffset = NativeStrings.getInstance().decodeBytes(new byte[]{});
        NativeStrings.getInstance().decodeString("");
        this.keySegments = NativeStrings.getInstance().decodeString("");
        this.keyRegion = NativeStrings.getInstance().decodeBytes(new byte[]{});
        this.keyHost = NativeStrings.getInstance().decodeInts(new int[]{});
        NativeStrings.getInstance().decodeString("");
        this.keyQueueMode = NativeStrings.getInstance().decodeBytes(new byte[]{});
        this.keyHistory = NativeStrings.getInstance().decodeInts(new int[]{});
        this.keyLastLevel = NativeStrings.getInstance().decodeBytes(new byte[]{});
        this.keyRetries = NativeStrings.getInstance().decodeBytes(new byte[]{});
        this.keyRatio = NativeStrings.getInstance().decodeInts(new int[]{});
        this.keyLabel = NativeStrings.getInstance().decodeBytes(new byte[]{});
        NativeStrings.getInstance().decodeInts(new int[]{});
        NativeStrings.getInstance().decodeBytes(new byte[]{});
        this.keyPendingFlag = NativeStrings.getInstance().decodeInts(new int[]{});
        this.keySelection = NativeStrings.getInstance().decodeInts(new int[]{});
        this.keyDismissed = NativeStrings.getInstance().decodeString("");
        this.stateProperty = NativeStrings.getInstance().decodeBytes(new byte[]{});
        NativeStrings.getInstance().decodeInts(new int[]{});
        NativeStrings.getInstance().decodeBytes(new byte[]{});
        NativeStrings.getInstance().decodeInts(new int[]{});

        // MODE_PRIVATE keeps the file readable only by this app; NetworkApplication.instance
        // provides the Context, so it must be set before the first getInstance call.
        SharedPreferences pref = NetworkApplication.instance.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        prefs = pref;

        showHint = pref.getBoolean(this.keyShowHint, false);
        muted = pref.getBoolean(this.keyAccepted, false);
        // The results of this read and of the keyCounter, keyPrivacy and keyFlagS reads are
        // discarded, so those keys get no field here.
        pref.getBoolean(this.keyNotify, false);
        pref.getInt(keyCounter, 0);
        // The stored int is narrowed to short, so values outside -32768..32767 wrap; for example,
        // 40000 becomes -25536.
        volumeLevel = (short) pref.getInt(this.keyVolume, 0);
        ratio = pref.getFloat(this.keyScale, 0.0f);
        pref.getBoolean(this.keyPrivacy, false);
        pref.getBoolean(this.keyFlagS, false);
        modeFlag = (short) pref.getInt(this.keyMode, 0);
        stateCount = pref.getInt(this.keyCount, 0);
        zoomScale = pref.getFloat(this.keyZoom, 1.0f);
        offsetValue = pref.getFloat(this.keyOffset, 0.0f);

        // customUrl keeps any stored value, but only a value that differs from defaultUri is
        // parsed into a tree DocumentFile, and that result is not kept.
        String storedUrl = pref.getString(this.keyAddress, null);
        customUrl = storedUrl;
        if (storedUrl != null && !storedUrl.equals(AppConfig.getInstance().defaultUri))
        {
            DocumentFile.fromTreeUri(NetworkApplication.instance, Uri.parse(customUrl));
        }

        // Defaults to true, so a fresh install reads true until false is stored under keyFirstRun.
        firstRun = pref.getBoolean(this.keyFirstRun, true);
        hintShown = pref.getBoolean(keyHintShown, false);
        enabledState = pref.getInt(this.keyAppState, 0);
        // Falls back to the device locale's language when no language was stored;
        // hasLayoutDirection tests whether the key itself exists.
        languageCode = pref.getString(this.keyLanguage, Locale.getDefault().getLanguage());
        loadState = pref.getInt(this.keyVersion, -1);
        lastTimestamp = pref.getLong(this.keyTimeout, -1L);
        openCount = pref.getInt(this.keyTimestamp, -1);

        // The segments default has three branches: API levels below 29, levels 29 and 30, and
        // level 31 and above.
        int sdk = Build.VERSION.SDK_INT;
        segments = pref.getString(this.keySegments,
                sdk < 29 ? ""
                : sdk >= 31 ? "" : "".replace(NativeStrings.getInstance().decodeString("") + "8",
                        NativeStrings.getInstance().decodeString("")));

        hostName = pref.getString(this.keyRegion, NativeStrings.getInstance().decodeString(""));
        historyJson = pref.getString(keyHost, NativeStrings.getInstance().decodeString(""));
        queueMode = pref.getInt(this.keyQueueMode, 2);

        // Both a null parse result and any exception from parsing or the cast leave history as an
        // empty list, so it is never null after construction.
        try {
            history = (ArrayList) new JsonParser().fromJson(ArrayList.class,
                    pref.getString(this.keyHistory, NativeStrings.getInstance().decodeString("")));
            if (history == null)
            {
                history = new ArrayList<>();
            }
        } catch (Exception ex) {
            AppUtils.logDebugTrace(ex);
            history = new ArrayList<>();
        }

        lastLevel = pref.getInt(this.keyLastLevel, 0);
        retryCount = pref.getInt(this.keyRetries, 0);
        ratioValue = pref.getFloat(this.keyRatio, 0.0f);
        pendingFlag = pref.getBoolean(this.keyPendingFlag, false);
        selection = pref.getString(this.keySelection, NativeStrings.getInstance().decodeString(""));
        pref.getBoolean(this.keyDismissed, false);
        // Defaults to 0 when the key was never written.
        sessionState = pref.getInt(this.stateProperty, 0);
    }

    /**
     * The first call runs the whole constructor, including every preference read; later calls
     * return the cached object.
     */
    public static AppSettings getInstance() {
        if (instance == null)
        {
            instance = new AppSettings();
        }
        return instance;
    }

    /**
     * Returns true only when the entry's checksum equals the checksum of the entry stored under
     * the same id; both values are logged before the comparison.
     */
    public final boolean isEntryValid(SavedEntry entry)
    {
        boolean valid = false;

        int entryId;
        // A null entry throws here, and the exception is caught so the method returns false.
        try {
            entryId = entry.id;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

        int checksum = entry.checksum;

        try {
            // loadEntry returns null when nothing parses, and reading stored.checksum then throws
            // into the catch below, giving false.
            SavedEntry stored = this.loadEntry(entryId);
            String tag = NativeStrings.getInstance().decodeInts(new int[]{});
            StringBuilder builder = new StringBuilder();
            builder.append(NativeStrings.getInstance().decodeString(""));
            builder.append(checksum);
            builder.append(NativeStrings.getInstance().decodeString(""));
            builder.append(stored.checksum);
            AppUtils.logLong(tag, builder.toString());
            if (stored.checksum == checksum)
            {
                valid = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

        return valid;
    }

    /**
     * A path stored under the key wins; without one, the path is built from the storage root. A
     * null key skips the lookup and, because every equals check then fails, ends in the
     * storage-name branch.
     */
    public final String resolvePath(String key) {
        String path = null;
        if (key != null) {
            path = prefs.getString(key, null);
        }
        if (path == null) {
            String root = StorageProvider.getInstance().getLabel();
            // Appends the separator only when the root does not already end with it, so no
            // separator is doubled; a root that already ends with it gets a different decoded
            // piece instead.
            String base = d_2.m(root)
                    .append(root.endsWith(AppConfig.getInstance().pathSeparator)
                            ? NativeStrings.getInstance().decodeString("")
                            : AppConfig.getInstance().pathSeparator)
                    .toString();
            if (pathKeyA.equals(key)) {
                path = d_2.m(base).append(pathSuffixA).toString();
            } else if (pathKeyB.equals(key)) {
                path = d_2.m(base).append(pathSuffixB).toString();
            } else if (pathKeyC.equals(key)) {
                path = d_2.m(base).append(pathSuffixC).toString();
            } else if (pathKeyD.equals(key)) {
                path = d_2.m(base).append(pathSuffixD).toString();
            } else if (pathKeyE.equals(key)) {
                // pathKeyE and any unrecognised key both resolve to the storage provider's name
                // rather than to the root plus a suffix.
                path = StorageProvider.getInstance().getName();
            } else {
                path = StorageProvider.getInstance().getName();
            }
        }
        // The result of mkdirs is ignored, so the returned path may not exist if creation fails.
        if (!AppUtils.skipDirectoryCreation()) {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return path;
    }


    /**
     * Returns the part of segments before the first delimiter, or the whole string when no
     * delimiter appears; String.split treats its argument as a regular expression.
     */
    public final String getPrimarySegment()
    {
        String segmentDecoded = NativeStrings.getInstance().decodeString("");
        boolean hasDelim = this.segments.contains(segmentDecoded);
        if (hasDelim)
        {
            String[] segmentsArray = this.segments.split(NativeStrings.getInstance().decodeString(""));
            return segmentsArray[0];
        } else
        {
            return this.segments;
        }
    }

    /**
     * Only options 1, 2 and 5 can return true: 1 needs a marker at index 0, 2 at index 1 and 5 at
     * index 2, and any other option returns false.
     */
    public final boolean containsOption(int option) {
        if (selection.isEmpty()) {
            return false;
        }

        if (!selection.contains(NativeStrings.getInstance().decodeInts(new int[]{}))) {
            return false;
        }

        int start = -1;
        while (true) {
            // Each search starts one past the previous hit, so the loop always moves forward and
            // ends when indexOf returns -1; for a marker only at index 1 with option 1, the first
            // hit does not match and the next search returns -1.
            start = selection.indexOf(NativeStrings.getInstance().decodeString(""), start + 1);
            if (start == -1) {
                return false;
            }

            if ((start == 0 && option == 1)
                    || (start == 1 && option == 2)
                    || (start == 2 && option == 5)) {
                return true;
            }
        }
    }

    /**
     * True only for the exact value 1, while isSet accepts any value of 0 or more.
     */
    public final boolean isActive() {
        return loadState == 1;
    }

    /**
     * Applies the same test the constructor uses before parsing customUrl.
     */
    public final boolean hasCustomUrl() {
        return customUrl != null
                && !customUrl.equals(AppConfig.getInstance().defaultUri);
    }

    /** True when a language was chosen in the settings, so it decides the layout direction. */
    public final boolean hasLayoutDirection() {
        return prefs.contains(this.keyLanguage);
    }

    /** True when the chosen language is written right to left. */
    public final boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(new Locale(languageCode)) == View.LAYOUT_DIRECTION_RTL;
    }

    public final boolean isSet() {
        return loadState >= 0;
    }

    /** True once the external storage path is stored, so no request for its access is left open. */
    public final boolean isClosed() {
        return pendingTitle != null && prefs.contains(this.keyBrand);
    }


    /**
     * Each setter commits with apply, which writes asynchronously, and none of them updates the
     * matching field.
     */
    public final void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public final void setFloat(String key, float value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * Unlike the other setters, this one takes the value first and the key second.
     */
    public final void setInt(int value, String key) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public final void setString(String key, String value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }
    /**
     * Entries are stored under the decimal string of their index (index 7 uses key "7"), and any
     * exception from the SavedEntry constructor yields null.
     */
    public final SavedEntry loadEntry(int index) {
        try {
            return new SavedEntry(prefs.getString(String.valueOf(index), null));
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Stores a new selection and derives queueMode from it. An unchanged value is ignored, and
     * while pendingFlag is set a change is ignored unless either the new or the old selection
     * contains the given markers.
     */
    public final void updateSelection(String newSelection) {

        StringBuilder builder = new StringBuilder();
        String msg = builder.append(nh1.n(NativeStrings.getInstance(), new int[]{}, builder, newSelection)
                        .decodeBytes(new byte[]{}))
                .append(this.selection)
                .append(NativeStrings.getInstance().decodeString(""))
                .append(this.pendingFlag)
                .toString();
        String tag = this.TAG;
        AppUtils.logLong(tag, msg);
        // An empty current selection counts as the first set, so both guards are skipped and any
        // value is stored.
        boolean isInit = this.selection.isEmpty();
        if (!isInit)
        {
            boolean samePref = this.selection.equals(newSelection);
            if (samePref)
            {
                return;
            }

            if (this.pendingFlag
                    && !newSelection.contains(NativeStrings.getInstance().decodeBytes(new byte[]{}))
                    && !this.selection.contains(NativeStrings.getInstance().decodeInts(new int[]{})))
            {
                return;
            }
        }

        AppUtils.logLong(tag, NativeStrings.getInstance().decodeInts(new int[]{}));
        // The value is persisted before the field is assigned, and the mode logic below reads the
        // updated field.
        setString(this.keySelection, newSelection);
        this.selection = newSelection;
        String targetPrefix = NativeStrings.getInstance().decodeInts(new int[]{});
        boolean hasPrefix = newSelection.contains(targetPrefix);
        String queueKey = this.keyQueueMode;
        // Marker position selects the queue mode: 0 -> 1, 2 -> 5, anything else -> 2
        int mode = 5;
        if (hasPrefix)
        {
            CodeMapper.logMessage("", tag);
            int markerIndex = this.selection.indexOf(NativeStrings.getInstance().decodeString(""));
            // parsedMode only gates the update; the stored mode is recomputed from modeIndex,
            // which may come from the last occurrence instead of the first.
            int parsedMode = markerIndex == 0 ? 1 : markerIndex != 2 ? 2 : 5;

            AppUtils.logLong(tag, NativeStrings.getInstance().decodeInts(new int[]{}));
            // The mode is written only when it matches the current queue mode or no change is
            // pending, and only this branch clears pendingFlag.
            if (parsedMode == this.queueMode || !this.pendingFlag)
            {
                AppUtils.logLong(tag, NativeStrings.getInstance().decodeInts(new int[]{}));
                int modeIndex;
                if (this.selection.contains(NativeStrings.getInstance().decodeBytes(new byte[]{})))
                {
                    modeIndex = this.selection.indexOf(NativeStrings.getInstance().decodeString(""));
                } else
                {
                    modeIndex = this.selection.lastIndexOf(NativeStrings.getInstance().decodeString(""));
                }

                if (modeIndex == 0)
                {
                    mode = 1;
                } else if (modeIndex != 2)
                {
                    mode = 2;
                }

                this.setInt(mode, queueKey);
                this.queueMode = mode;
                this.setBoolean(this.keyPendingFlag, false);
                this.pendingFlag = false;
            }
        } else if (this.selection.contains(NativeStrings.getInstance().decodeInts(new int[]{})))
        {
            CodeMapper.logMessage("", tag);
            int markerIndex = this.selection.indexOf(NativeStrings.getInstance().decodeString(""));
            if (markerIndex == 0)
            {
                mode = 1;
            } else if (markerIndex != 2)
            {
                mode = 2;
            }

            this.setInt(mode, queueKey);
            this.queueMode = mode;
        }
    }
}
