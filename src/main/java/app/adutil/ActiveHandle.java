package app.adutil;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.lr;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Set;

/**
 * The ads settings kept in the "admob" preferences; they are read on a background thread, under
 * lock, and applyLoadedSettings marks them ready.
 */
public final class ActiveHandle {
    public final Object lock = new Object();
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public boolean loaded;

    public boolean useHttps;
    public boolean contentUrlOptedOut;
    public String contentUrlHashes;
    public boolean gadIdless;
    public boolean contentVerticalOptedOut;
    public String contentVerticalHashes;
    public int versionCode = -1;
    public lr appSettings = new lr(0L, "");
    public long lastBackgroundTimeMs;
    public int requestInSessionCount = -1;
    public long firstAdRequestTimeMs;
    public Set<String> neverPoolSlots = Collections.emptySet();
    public String displayCutout;
    public int appMeasurementNpa = -1;
    public int sdAppMeasureNpa = -1;
    public long emptyKeyLong;
    public String inspectorInfo;
    public boolean linkedDevice;
    public String linkedAdUnit;
    public String inspectorUiStorage;
    public String emptyKeyString;
    public int hasConsentForCookies = -1;
    public JSONObject nativeAdvancedSettings = new JSONObject();

    /** Called under lock once the settings are read; wakes whoever waits for them. */
    public void applyLoadedSettings() {
        synchronized (lock) {
            loaded = true;
            lock.notifyAll();
        }
    }
}
