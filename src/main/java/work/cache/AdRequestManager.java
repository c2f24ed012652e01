/*
 * Holds ten untyped fields whose meaning depends on which of the four constructors built the
 * object, so each method works only on an instance from the matching constructor. With any mode
 * but 5, the int constructor sets up a track cache: a list, a HashMap from track id to CacheEntry,
 * a folder under the app files directory, and a thread pool. replaceAll, addAll and removeItem
 * change that state, then submit a FileWriteTask to the pool. Mode 5 instead loads the values
 * queryRemote uses for its URL and JSON keys, and g casts, registers and assembles the ad parts.
 */
package work.cache;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.ads.a40;
import com.google.android.gms.internal.ads.b10;
import com.google.android.gms.internal.ads.e10;
import com.google.android.gms.internal.ads.go0;
import com.google.android.gms.internal.ads.hw;
import com.google.android.gms.internal.ads.in0;
import com.google.android.gms.internal.ads.mh0;
import com.google.android.gms.internal.ads.mo;
import com.google.android.gms.internal.ads.mw;
import com.google.android.gms.internal.ads.py;
import com.google.android.gms.internal.ads.qp0;
import com.google.android.gms.internal.ads.rz;
import com.google.android.gms.internal.ads.s50;
import com.google.android.gms.internal.ads.um0;
import com.google.android.gms.internal.ads.vr;
import com.google.android.gms.internal.ads.yp0;
import com.google.android.gms.internal.ads.z20;
import com.google.android.gms.internal.ads.zp0;

import util.ServiceLocator;

import app.content.AppUtils;

import app.content.EntryList;

import app.media.bluetooth.MediaTrack;

import app.settings.CacheEntry;

import app.settings.FileWriteTask;

import app.media3.CachedThumbnail;

import app.media3.CodeMapper;

import config.AppConfig;

import app.request.PendingRequest;

import setup.WorkConfig;

import executors.ExecutorProvider;

import tracking.ProcessTracker;

import specs.TaskSpec;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

public final class AdRequestManager implements b10 {
    public static AdRequestManager instance;
    public Object api;
    public Object base;
    public Object replacement;
    public Object placeholder;
    public Object jsonArrayKey;
    public Object urlKey;
    public Object titleKey;
    public Object descKey;
    public Object imageKey;
    public Object linkKey;

    /**
     * Sets only api and leaves the other nine fields null.
     */
    public AdRequestManager(hw api) {
        this.api = api;
    }

    /**
     * The first call builds the instance with mode 4, which takes the non-5 branch, so the shared
     * instance holds the cache and pool, never the query keys.
     */
    public static AdRequestManager getInstance() {
        if (instance == null) {
            instance = new AdRequestManager(4);
        }
        return instance;
    }

    // Mode 5 holds the keys of the remote query; any other mode sets up the file cache and its executor.
    public AdRequestManager(int i) {
        if (i != 5) {
            this.api = new ArrayList();
            this.base = NativeStrings.getInstance().decodeInts(new int[]{});
            this.jsonArrayKey = NativeStrings.getInstance().decodeInts(new int[]{});
            this.titleKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
            this.descKey = new HashMap();
            this.imageKey = new Object();
            this.urlKey = new Object();
            // The value decoded into titleKey names the cache folder, and
            // NetworkApplication.instance must already exist when this runs.
            File file = new File(NetworkApplication.instance.getFilesDir(), (String) this.titleKey);
            this.linkKey = file;
            if (!file.exists()) {
                ((File) this.linkKey).mkdirs();
            }
            this.replacement = new LinkedBlockingQueue();
            // With an unbounded LinkedBlockingQueue the pool never grows past its single core
            // thread, so submitted tasks run one at a time in submission order.
            this.placeholder = new ThreadPoolExecutor(1, 4, 10, TimeUnit.SECONDS, (BlockingQueue) this.replacement);
            return;
        }
        // Mode 5 stores only decoded values, with no list, map or executor, so the cache methods
        // would fail their casts on such an instance.
        this.api = NativeStrings.getInstance().decodeInts(new int[]{});
        this.base = NativeStrings.getInstance().decodeString("");
        this.jsonArrayKey = NativeStrings.getInstance().decodeInts(new int[]{});
        this.titleKey = NativeStrings.getInstance().decodeInts(new int[]{});
        this.linkKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
        this.descKey = NativeStrings.getInstance().decodeString("");
        this.imageKey = NativeStrings.getInstance().decodeInts(new int[]{});
        this.urlKey = NativeStrings.getInstance().decodeString("");
        this.placeholder = NativeStrings.getInstance().decodeString("");
        this.replacement = NativeStrings.getInstance().decodeInts(new int[]{});
    }

    /**
     * Returns CachedThumbnail items parsed from a remote JSON reply; on any failure it returns
     * whatever was gathered so far, possibly nothing, instead of throwing.
     */
    public final ArrayList queryRemote(String str) {
        ArrayList arrayList = new ArrayList();
        new StringBuilder().append(NativeStrings.getInstance().decodeInts(new int[]{})).append(str);
        BufferedReader bufferedReader = null;
        HttpURLConnection httpURLConnection = null;
        try {
            // The URL is api, then the query encoded in the configured charset, then base; "a b"
            // becomes "a+b". On an instance not built with mode 5 the String cast throws here and
            // the result is empty.
            httpURLConnection = (HttpURLConnection) new URL(((String) this.api) + URLEncoder.encode(str, AppConfig.getInstance().charset) + ((String) this.base)).openConnection();
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setRequestMethod(AppConfig.getInstance().requestMethod);
            httpURLConnection.setConnectTimeout(10000);
            int responseCode = httpURLConnection.getResponseCode();
            NativeStrings.getInstance().decodeBytes(new byte[]{78, 17, 27, 82, 23, 55, 112, 77, 3, 45, 58, 121, 125, 32, 39, 31, 82, 89, 53, 95, 44, 5, 5, 88, 27, 62, 60, 3, 54, 42, 3, 53, 0, 123, 17, 4, 91, 19, 36, 94, 40, 90, 50, 82, 1, 83, 0, 71, 19, 46});
            // Any response code other than 200 skips parsing, leaving the list empty.
            if (responseCode == 200) {
                bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), AppConfig.getInstance().charset));
                StringBuilder sb = new StringBuilder();
                NativeStrings.getInstance().decodeString("");
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb.append(readLine);
                }
                // A missing array key throws JSONException, which the catch below absorbs.
                JSONArray jSONArray = new JSONObject(sb.toString()).getJSONArray((String) this.jsonArrayKey);
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    // getString throws when a key is absent, so an item lacking any of these
                    // fields ends the loop while the items added before it are kept.
                    jSONObject.getString((String) this.titleKey);
                    jSONObject.getString((String) this.linkKey);
                    jSONObject.getString((String) this.descKey);
                    jSONObject.getString((String) this.imageKey);
                    // Every occurrence of the placeholder string in the url is swapped for the
                    // replacement string before use.
                    String replace = jSONObject.getString((String) this.urlKey).replace((String) this.placeholder, (String) this.replacement);
                    // Items whose url ends up empty are skipped, so the list can be shorter than
                    // the JSON array.
                    if (!replace.isEmpty()) {
                        arrayList.add(new CachedThumbnail(replace));
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
            AppUtils.logDebugTrace(e);
        } finally {
            // A failed close leaves the connection as it is.
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            } catch (Exception e) {
            }
        }
        return arrayList;
    }

    /**
     * Submits FileWriteTask with flag 1; placeholder must be the executor, which holds only on an
     * instance not built with mode 5.
     */
    public final void scheduleRefresh() {
        CodeMapper.logMessage("", NativeStrings.getInstance().decodeInts(new int[]{}));
        ((ExecutorService) this.placeholder).submit(new FileWriteTask(this, 1));
    }

    /**
     * Removes the first equal entry from the list; an absent string changes nothing, but the
     * flag-0 task is still queued.
     */
    public final void removeItem(String str) {
        ((ArrayList) this.api).remove(str);
        try {
            ((ExecutorService) this.placeholder).submit(new FileWriteTask(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The map is cleared first, so ids not in entryList are dropped, and a repeated id keeps its
     * last entry.
     */
    public final void replaceAll(EntryList entryList) {
        ((HashMap) this.descKey).clear();
        for (MediaTrack mediaTrack : (Iterable<MediaTrack>) (Iterable<?>) entryList) {
            ((HashMap) this.descKey).put(mediaTrack.id, new CacheEntry(mediaTrack.lastPlayedIndex, mediaTrack.lastResolvedIndex, mediaTrack.pendingPath));
        }
        scheduleRefresh();
    }

    /**
     * Merges into the existing map without clearing it; an id already present is overwritten.
     */
    public final void addAll(EntryList entryList) {
        for (MediaTrack mediaTrack : (Iterable<MediaTrack>) (Iterable<?>) entryList) {
            ((HashMap) this.descKey).put(mediaTrack.id, new CacheEntry(mediaTrack.lastPlayedIndex, mediaTrack.lastResolvedIndex, mediaTrack.pendingPath));
        }
        scheduleRefresh();
    }

    /**
     * replacement is not among the arguments and starts null.
     */
    public AdRequestManager(z20 base, mo jsonArrayKey, qp0 titleKey, go0 linkKey, VersionInfoParcel descKey, zp0 imageKey, yp0 urlKey, Context api, vr placeholder) {
        this.base = base;
        this.jsonArrayKey = jsonArrayKey;
        this.titleKey = titleKey;
        this.linkKey = linkKey;
        this.descKey = descKey;
        this.imageKey = imageKey;
        this.urlKey = urlKey;
        this.api = api;
        this.placeholder = placeholder;
    }

    // Builds the mw from the collected parts; a missing second mh0 gets a fresh one.
    public final mw g() {
        // urlKey is checked only after the first four registrations and is never registered
        // itself.
        ServiceLocator.register(a40.class, (a40) this.titleKey);
        ServiceLocator.register(e10.class, (e10) this.linkKey);
        ServiceLocator.register(mh0.class, (mh0) this.descKey);
        ServiceLocator.register(rz.class, (rz) this.imageKey);
        if (((mh0) this.urlKey) == null) {
            this.urlKey = new mh0();
        }
        ServiceLocator.register(py.class, (py) this.placeholder);
        ServiceLocator.register(s50.class, (s50) this.replacement);
        // urlKey is passed before descKey although both are cast to mh0, so swapping them would
        // change which one mw receives without any error.
        return new mw((hw) this.api, (py) this.placeholder, (s50) this.replacement, (a40) this.titleKey, (e10) this.linkKey, (mh0) this.urlKey, (mh0) this.descKey, (rz) this.imageKey, (in0) this.base, (um0) this.jsonArrayKey);
    }

    /**
     * api stores the application context rather than the given one, so the object keeps no
     * reference to a shorter-lived context such as an Activity.
     */
    public AdRequestManager(Context context, WorkConfig linkKey, ExecutorProvider titleKey, ProcessTracker jsonArrayKey, WorkDatabase descKey, TaskSpec imageKey, ArrayList placeholder) {
        this.replacement = new PendingRequest(6);
        this.api = context.getApplicationContext();
        this.titleKey = titleKey;
        this.jsonArrayKey = jsonArrayKey;
        this.linkKey = linkKey;
        this.descKey = descKey;
        this.imageKey = imageKey;
        this.placeholder = placeholder;
    }
}
