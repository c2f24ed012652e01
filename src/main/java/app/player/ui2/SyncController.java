/*
 * Coordinates cloud backup sync through one shared instance. It loads per-category enable flags
 * from preferences, builds a sign-in client when an activity is attached, and hands work to a
 * CleanTask (downloadTask) or a ShareSession (secondaryTask), whichever is currently held in
 * currentTask. Many entry points do nothing while launcher is null, so a failure to create it in
 * the constructor turns those off. Progress flows back through reportProgress and
 * reportProgressText, which throttle service updates to once per second and post TaggedValue
 * events to the attached BackupActivity on its UI thread. Network changes arrive through the
 * ConnectionListener callback and are either forwarded to currentTask or cancel the bound
 * BackupService.
 */
package app.player.ui2;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;

import app.cloud.service.BackupService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.backup.ui.BackupActivity;
import app.backup.ui.SplashActivity;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

import app.base.BaseApplication;
import k1.Dispatcher;
import app.download.CleanTask;
import app.download.CleanupRunnable;
import cloud.zenvevia.CloudBackupManager;
import app.media3.Controller;
import delayed.DelayedNotify;
import app.overlay.TaskDispatcher;
import app.cache.ConnectionListener;
import app.cache.TaggedValue;
import jobs.SubmitTask;
import json.JsonParser;
import app.content.MediaEntry;
import app.media.bluetooth.MediaTrack;
import app.settings.CacheEntry;
import modes.SetModeTask;
import notifications.NotificationBuilder;
import app.config.PrefsStore;
import app.diskcache.ShareSession;
import work.cache.AdRequestManager;
import app.task3.DispatchTask;
import app.content.AppUtils;
import app.content.EntryList;
import backup.service.BackupThread;

public final class SyncController implements ConnectionListener {

    /**
     * Intent extra key under which showToastNotification stores the message id.
     */
    public static final String EXTRA_ID = NativeStrings.getInstance().decodeString("ODM5NjcwMzYsMjcxMDY4NDI3LDIzNjQ2NTQzMywxOTAzNTg4Njc2LDE1NDc4NTUxNzMsMTk3MTA4MzU3MSw1NTk1Njg2NzYsMjEzMTk1NjUxNCwxMTQxMzMwMjk1");

    /**
     * Built eagerly during class initialisation, so the first use of this class reads preferences
     * and registers a network callback.
     */
    public static final SyncController INSTANCE = new SyncController();

    /**
     * Monitor notified by attachActivity, when the client was never signed in, and by onComplete;
     * nothing in this class waits on it.
     */
    public final Object lock = new Object();
    public final String tag = SyncController.class.getSimpleName();

    /**
     * Millisecond time of the last service progress update. It is shared by both report methods,
     * so together they update the service at most once per second.
     */
    public long lastUpdateTime = 0;
    /**
     * Last state passed to startSync, or 4 after startAltSync; it stays -1 until either runs.
     * reportProgress skips service updates while it is 3.
     */
    public int state = -1;

    public CloudBackupManager signInClient;

    public androidx.activity.result.g_2 launcher;

    public BackupActivity activity;

    public CleanTask downloadTask;

    public ShareSession secondaryTask;

    public final PrefsStore prefs = PrefsStore.instance;

    /**
     * Per-category flags keyed by the category number as a string; isAllowed treats an absent key
     * as allowed.
     */
    public final HashMap<String, Boolean> statusMap;


    /**
     * Passed to Context.bindService as the connection for BackupService.
     */
    public final Dispatcher connection;

    /**
     * Bound backup service; while it is null, bindService starts the service and binds to it.
     */
    public BackupService service;
    public Controller currentTask;

    /**
     * Reads the flag map from the JSON stored under labelKey. An empty value or a parse failure
     * leaves an empty map, so every category counts as allowed.
     */
    @SuppressWarnings("unchecked")
    public SyncController() {
        String string = prefs.preferences.getString(prefs.labelKey, NativeStrings.getInstance().decodeString(""));

        HashMap<String, Boolean> hashMap = null;
        boolean parsed = false;
        if (!string.isEmpty()) {
            try {
                // The values are cast without checking; isAllowed compares them with Boolean.TRUE,
                // so any non-Boolean value reads as not allowed.
                hashMap = (HashMap<String, Boolean>) new JsonParser().fromJson(HashMap.class, string);
                parsed = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //noinspection rawtypes
        statusMap = parsed ? hashMap : new HashMap();

        // If this throws, launcher stays null, and every method that checks launcher does nothing.
        try {
            launcher = new androidx.activity.result.g_2(9);
        } catch (Exception e) {
            AppUtils.logDebugTrace(e);
        }

        connection = new Dispatcher(this, 2);

        // Because this runs inside the static INSTANCE initializer, NetworkApplication.instance
        // must already be set when SyncController is first used.
        NetworkApplication.instance.registerCallback(this);
    }

    // Merges the stored per-entry states into the entries and starts the matching tasks.
    public static void loadStates(EntryList entries) {
        AdRequestManager manager = AdRequestManager.getInstance();
        // Throws on the main thread, because the method reads a file and schedules work; callers
        // must run it in the background.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new NetworkOnMainThreadException();
        }
        // Holds the manager's imageKey monitor while the state file is read and descKey is
        // replaced, which serialises this with any other code that locks the same object.
        synchronized (manager.imageKey) {
            try {
                File file = new File((File) manager.linkKey, (String) manager.jsonArrayKey);
                HashMap<String, CacheEntry> states = new HashMap<>();
                // A missing file is created empty, which leaves states empty, so every track goes
                // through the no-saved-entry branch below.
                if (!file.exists()) {
                    file.createNewFile();
                } else {
                    String content;
                    // Below API 26, where java.nio.file.Files is not available, the lines are read
                    // with a BufferedReader and joined with nothing between them.
                    if (Build.VERSION.SDK_INT < 26) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                        StringBuilder builder = new StringBuilder();
                        NativeStrings.getInstance().decodeString("");
                        String line;
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                        }
                        reader.close();
                        content = builder.toString();
                    } else {
                        content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                    }
                    // Splits the content into records, and each record into a key and a serialized
                    // CacheEntry.
                    String[] records = content.split(NativeStrings.getInstance().decodeInts(new int[]{758657079, 443029042, 537265221, 839075116, 1498156155, 1394148214}));
                    for (String record : records) {
                        String[] parts = record.split(NativeStrings.getInstance().decodeInts(new int[]{1344539738, 443029042, 539300946, 1058147131, 1460799035, 1410143604, 476709376, 2065058616, 1098652721}));
                        // A record without a second part, or one CacheEntry cannot parse, throws
                        // here and is skipped after its stack trace is printed, so one bad record
                        // does not stop the load.
                        try {
                            states.put(parts[0], new CacheEntry(parts[1]));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                EntryList firstKind = new EntryList();
                EntryList thirdKind = new EntryList();
                EntryList secondKind = new EntryList();
                ArrayList<String> pendingKeys = new ArrayList<>();
                // A saved entry restores lastPlayedIndex, lastResolvedIndex and pendingPath onto
                // the track. A track with no saved entry gets a new 3/1 entry in states when sync
                // is enabled and its mediaType is allowed. That new entry does not change the
                // track's own fields.
                for (MediaTrack track : (Iterable<MediaTrack>) (Iterable<?>) entries) {
                    CacheEntry saved = states.getOrDefault(track.key, null);
                    if (saved != null) {
                        track.lastPlayedIndex = saved.first;
                        track.lastResolvedIndex = saved.second;
                        track.pendingPath = saved.suffix;
                        SyncController controller = INSTANCE;
                        // Only a saved first value of -1 is promoted, to 3/1; any other saved pair
                        // is kept as it is.
                        if (controller.isEnabled() && controller.isAllowed(track.mediaType) && track.lastPlayedIndex == -1) {
                            track.lastPlayedIndex = 3;
                            track.lastResolvedIndex = 1;
                            states.put(track.key, new CacheEntry(3, 1, track.pendingPath));
                        }
                    } else {
                        SyncController controller = INSTANCE;
                        if (controller.isEnabled() && controller.isAllowed(track.mediaType)) {
                            states.put(track.key, new CacheEntry(3, 1, null));
                        }
                    }
                    // Only tracks at lastPlayedIndex 3 are queued, grouped by lastResolvedIndex 1,
                    // 2 or 3, and other values are left out. For example, a track restored as 3/2
                    // goes into secondKind.
                    if (track.lastPlayedIndex == 3) {
                        int kind = track.lastResolvedIndex;
                        if (kind == 1) {
                            firstKind.add(track);
                        } else if (kind == 2) {
                            secondKind.add(track);
                        } else if (kind == 3) {
                            thirdKind.add(track);
                        }
                    }
                }
                // Publishes the merged map, including entries added above, and then collects every
                // key whose second value is 2. This covers all keys from the file, not only the
                // tracks in entries.
                manager.descKey = states;
                for (Map.Entry<String, CacheEntry> entry : states.entrySet()) {
                    if (entry.getValue().second == 2) {
                        pendingKeys.add(entry.getKey());
                    }
                }
                // Starts the kinds in the order 1, 3, 2. startTask skips empty lists and clients
                // that are not fully signed in, so ensureTask is still needed before
                // downloadTask's executor is used.
                SyncController controller = INSTANCE;
                controller.startTask(1, firstKind);
                controller.startTask(3, thirdKind);
                controller.startTask(2, secondKind);
                controller.ensureTask();
                CleanTask task = controller.downloadTask;
                task.executor.submit(new TaskDispatcher(9, task, pendingKeys));
                manager.scheduleRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With a bound service, starts a BackupThread for mode i unless one is already running.
     * Otherwise it starts and binds BackupService, and i is not passed along on that path.
     */
    public final void bindService(int i) {
        if (service != null) {
            if (service.backupThread == null) {
                BackupThread thread = new BackupThread(service, i);
                service.backupThread = thread;
                thread.start();
            }
        } else {
            Context context = NetworkApplication.instance;

            Intent intent = new Intent(context, BackupService.class);

            context.startService(intent);
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }
    /**
     * Logs the launcher value, then requires launcher, a client, and a sign-in done before.
     */
    public final boolean isSignedIn(){
        String str = tag;

        StringBuilder sb = new StringBuilder(NativeStrings.getInstance().decodeInts(new int[]{1293885192, 760488742, 35395414, 302518314, 1109198696, 1698444563, 1057489922, 1057901619, 1149042744, 925307411, 793116681, 21579272}));

        androidx.activity.result.g_2 current = launcher;

        sb.append(current);

        AppUtils.logLong(str, sb.toString());
        return current != null && signInClient != null && signInClient.isSignInBefore();
    }

    /**
     * Requires both a previous sign-in and a full sign-in on the client; returns false while
     * launcher or the client is null.
     */
    public final boolean isSignedInFully() {
        androidx.activity.result.g_2 current = launcher;

        if (current != null) {
            CloudBackupManager cloudBackupManager = signInClient;

            if (cloudBackupManager != null) {
                return cloudBackupManager.isSignInBefore() && signInClient.isSignInFully();
            }
        }
        return false;
    }


    /**
     * Runs only with a client, a non-empty list and a full sign-in. Kind 2 skips the category
     * check. Kind 1 needs the first entry's mediaType to be allowed. Kind 3 needs the first
     * entry's, or if present the second entry's, mediaType to be allowed. Any other kind is
     * rejected. For example, kind 3 with a disallowed first type and an allowed second type still
     * proceeds.
     */
    public final void startTask(int kind, EntryList entries) {
        if (signInClient != null && !entries.isEmpty() && isSignedInFully()) {
            String str = tag;
            String str2 = NativeStrings.getInstance().decodeString("MTcwOTg2Nzc1LDc1NTYzMDM4Miw3OTA3MDkxMTcsMTA4Mjk0OTc4LDE1ODEyODAwNzUsMjA5OTg2MzMyOQ==") + entries + NativeStrings.getInstance().decodeString("MTgwMTczODU2OSwyMTAyOTQxMjk2LDE4MTg2NDc0MTMsNzEyNTA0NTMsNTIxMjIxNjU1") + kind;

            AppUtils.logLong(str, str2);

            if (isEnabled() && (kind == 2 || (kind == 3 ? isAllowed(((MediaTrack) entries.get(0)).mediaType) || (entries.size() > 1 && isAllowed(((MediaTrack) entries.get(1)).mediaType)) : kind == 1 && isAllowed(((MediaTrack) entries.get(0)).mediaType)))) {
                ensureTask();

                CleanTask task = downloadTask;

                // Marks each entry 3/kind, the same pair loadStates later uses to regroup tracks
                // by kind.
                for (MediaTrack item : (Iterable<MediaTrack>) (Iterable<?>) entries) {
                    item.lastPlayedIndex = 3;
                    item.lastResolvedIndex = kind;
                }

                String arg = NativeStrings.getInstance().decodeInts(new int[]{1549275410, 1045898243, 320738371, 1697259786, 1646798139, 1566441531, 73404673, 809524000, 220811305}) + kind;

                String tag2 = task.logTag;

                AppUtils.logLong(tag2, arg);
                AdRequestManager.getInstance().addAll(entries);

                AppUtils.logLong(tag2, NativeStrings.getInstance().decodeInts(new int[]{1599607058, 1045898243, 320738371, 1697259786, 1646798125, 1477774880, 472582226, 709057083, 243095092, 840963351}) + kind);
                // An active task gets no new job, but the entries were still marked and added to
                // the manager above.
                if (!task.active) {
                    task.executor.submit(new com.applovin.exoplayer2.d.z_2(task, kind, entries, 6));
                }
            }
        }
    }
    /**
     * Returns false while launcher is null. Otherwise it returns true unless the preference, which
     * defaults to true, demands Wi-Fi and the active network lacks the Wi-Fi transport.
     */
    public final boolean isNetworkAvailable() {
        if (launcher == null) {
            return false;
        }
        // While this preference is on, only a Wi-Fi connection counts.
        if (prefs.preferences.getBoolean(prefs.countKey, true)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) NetworkApplication.instance.getSystemService("connectivity");
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities;
            return activeNetwork != null
                    && (networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)) != null
                    && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        }
        // With the preference off, any network state counts, even no connection at all.
        return true;
    }

    /**
     * Formats the stored timestamp in the default locale, or returns null when the stored value is
     * -1.
     */
    public final String getLastUpdateText() {
        return prefs.getTimestamp() != -1 ? new SimpleDateFormat(NativeStrings.getInstance().decodeInts(new int[]{152854058, 118898459, 151794019, 355082506, 1511408429, 102042404, 208278806, 553933113, 1143738924}), Locale.getDefault()).format(prefs.getTimestamp()) : null;
    }

    /**
     * Creates the sign-in client once by invoking launcher's field, cast to a Constructor, with
     * the activity and this controller. A failure leaves the client null, and the next call tries
     * again. A client that was signed in before triggers setMode with the stored version and
     * finishActivity true; otherwise the waiters on lock are woken.
     */
    public final void attachActivity(Activity activity) {
        if (launcher != null) {
            if (signInClient == null) {
                CloudBackupManager client = null;
                if (launcher != null) {
                    try {
                        client = (CloudBackupManager) ((Constructor) launcher.d).newInstance(activity, this);
                    } catch (Exception e) {
                        client = null;
                    }
                }
                signInClient = client;
            }

            CloudBackupManager cloudBackupManager = signInClient;

            if (cloudBackupManager != null) {
                if (cloudBackupManager.isSignInBefore()) {
                    setMode(prefs.getVersion(), true, false);
                } else {
                    synchronized (lock) {
                        try {
                            lock.notifyAll();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates downloadTask only once, with whatever signInClient is set at that moment, and makes
     * it currentTask, replacing a ShareSession chosen by startAltSync.
     */
    public final void ensureTask() {
        if (downloadTask == null) {
            downloadTask = new CleanTask(signInClient, this);
        }

        currentTask = downloadTask;
    }

    @Override
    public final void onNetworkStateChanged(boolean newState, boolean wasActive) {
        if (launcher != null) {
            String str = tag;

            AppUtils.logLong(str, NativeStrings.getInstance().decodeInts(new int[]{571887620, 626403335, 318834780, 727323186, 1393955373, 1362900243, 1057501460, 642203940, 1193805351, 1898661654, 608246098, 354097165}));

            if (isNetworkAvailable()) {
                Controller task = currentTask;

                if (task != null && task.active) {
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedNotify(8, this, newState), 1000);
                } else if (task != null) {
                    task.applyState(newState);
                }
            } else {
                BackupService service = this.service;
                if (service != null) {
                    service.cancel();
                }
            }
        }
    }

    @Override
    public final int onTimeChanged(long timestamp) {
        return 0;
    }

    /**
     * Sync is on unless the flag preference is explicitly false; a null prefs counts as off.
     */
    public final boolean isEnabled() {
        return prefs != null && prefs.preferences.getBoolean(prefs.flagKey, true);
    }

    /**
     * Looks up the category by its decimal string, so isAllowed(4) reads the key "4". A missing
     * key counts as allowed, but a key stored with a null value does not.
     */
    public final boolean isAllowed(int kind) {
        return Boolean.TRUE.equals(statusMap.getOrDefault(String.valueOf(kind), Boolean.TRUE));
    }


    /**
     * Does nothing without launcher and downloadTask. Every call posts a TaggedValue with the task
     * summary and percentage to the activity. The service gets an update at most once per second,
     * and not while state is 3. The percentage is count*100/size in integer division, so 3 of 8
     * entries gives 37.
     */
    public final void reportProgress(int state) {
        if (launcher != null) {
            if (downloadTask != null) {
                long currentTimeMillis = System.currentTimeMillis();
                // The timestamp is updated before the state and service checks, so a skipped
                // service update still starts a new one-second window.
                if (currentTimeMillis - lastUpdateTime >= 1000) {
                    lastUpdateTime = currentTimeMillis;

                    if (this.state != 3) {
                        BackupService backupService = service;
                        if (backupService != null) {
                            CleanTask cleanTask = downloadTask;
                            int percentage = 0;

                            try {
                                percentage = cleanTask.count * 100 / cleanTask.entries.size();
                            } catch (Exception e) {
                                // an empty entry list leaves the percentage at 0
                            }
                            backupService.updateProgress(percentage, downloadTask.getSummary());
                        }
                    }
                }

                CleanTask task = downloadTask;
                int percentage = 0;

                try {
                    percentage = task.count * 100 / task.entries.size();
                } catch (Exception e) {
                    // an empty entry list leaves the percentage at 0
                }

                postEvent(new TaggedValue(downloadTask.getSummary(), 9, state, percentage));
            }
        }
    }
    /**
     * Same throttle as reportProgress, sharing lastUpdateTime with it, but with a caller-supplied
     * progress and message; the activity event is posted on every call.
     */
    public final void reportProgressText(int id, int progress, String message) {
        if (launcher != null) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastUpdateTime >= 1000) {
                lastUpdateTime = currentTimeMillis;
                BackupService backupService = service;
                if (backupService != null) {
                    backupService.updateProgress(progress, message);
                }
            }
            postEvent(new TaggedValue(message, 9, id, progress));
        }
    }
    /**
     * Wakes the waiters on lock, posts a TaggedValue(1) to the activity, and resets to 0 the
     * stored version that setMode writes.
     */
    public final void onComplete() {
        if (launcher != null) {
            try {
                synchronized (lock) {
                    lock.notifyAll();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            postEvent(new TaggedValue(1));
            prefs.preferences.edit().putInt(prefs.versionKey, 0).apply();
        }
    }

    /**
     * Records state, makes downloadTask current, and runs a CleanupRunnable with force and state
     * on a new thread.
     */
    public final void startSync(int state, boolean force) {
        String str = tag;
        String str2 = NativeStrings.getInstance().decodeString("OTkzNDAxODY0LDc3MzM5MjIyOSw3NzU4MzIzNjYsMTQyODQzMzkyMiw0MDcyNjU2MDEsMjAzNzQwNzU4NSwyMDY0NDcxNTk0LDIwMTM0MDEzOTMsMTA3NTE4NjIyNyw0ODcwMjIxMjIsMzcyMzE1Mzk3");

        AppUtils.logLong(str, str2);

        this.state = state;

        ensureTask();

        AppUtils.logLong(str, NativeStrings.getInstance().decodeInts(new int[]{68557075, 1784359437, 85016902, 890641979, 1444743016, 1698444563, 1057495808, 1027759919, 506794286, 740902666, 777585418, 17700620, 1044455435}) + downloadTask);

        CleanTask task = downloadTask;

        AppUtils.logLong(CleanTask.class.getSimpleName(), NativeStrings.getInstance().decodeInts(new int[]{236199698, 773337874, 471466071, 537415978, 1075647544, 1191789879, 7865090, 723475001, 606024722, 371001352, 2051542104, 35066909, 625816401, 1142822215, 839588413}));
        new Thread(new CleanupRunnable(task, force, state)).start();
    }

    /**
     * Switches currentTask to the ShareSession, created on first use, sets state 4 on the shared
     * instance, saves 4 through the task's status, and asks the task's client to bind with that
     * state.
     */
    public final void startAltSync() {
        if (secondaryTask == null) {
            secondaryTask = new ShareSession(signInClient, this);
        }

        Controller task = secondaryTask;

        currentTask = task;

        SyncController controller = INSTANCE;
        controller.state = 4;
        task.status.saveCount(4);

        task.client.bindService(controller.state);
    }

    /**
     * Queues a DispatchTask for url on downloadTask's executor, after making sure the task exists.
     */
    public final void submitUrl(String url) {
        if (launcher != null) {
            ensureTask();

            CleanTask task = downloadTask;

            task.executor.submit(new DispatchTask(26, task, url));
        }
    }


    /**
     * When finishActivity is set and the activity is still live, first sends it TaggedValue(true).
     * The runnable always starts on a new thread, even when no activity is attached.
     */
    public final void runWithOptionalFinish(boolean finishActivity, Runnable runnable) {
        BackupActivity backupActivity = null;
        if (finishActivity) {
            BackupActivity activity = this.activity;
            if (activity != null && !activity.isFinishing()) {
                backupActivity = activity;
            }
        }

        if (backupActivity != null) {
            this.activity.handleEvent(new TaggedValue(true));
        }

        new Thread(runnable).start();
    }

    /**
     * Queues a SubmitTask for mode on downloadTask's executor, after making sure the task exists.
     */
    public final void schedule(int mode) {
        if (launcher != null) {
            ensureTask();

            CleanTask task = downloadTask;

            task.executor.submit(new SubmitTask(task, mode, 9));
        }
    }

    /**
     * Delivers the event on the activity's UI thread through TaskDispatcher; the event is dropped
     * when no activity is attached or the attached one is finishing.
     */
    public final void postEvent(TaggedValue event) {
        if (launcher != null) {
            BackupActivity activity = this.activity;

            if (activity != null && !activity.isFinishing()) {
                this.activity.runOnUiThread(new TaskDispatcher(13, this, event));
            }
        }
    }


    /**
     * Leaves foreground mode, then posts a notification whose text and tap target depend on
     * processState. A state of 1 or 2 opens BackupActivity and appends the last update time, 4
     * opens SplashActivity, and any other value gives empty text with no tap action.
     */
    public final void showNotification(int processState) {
        BackupService service = this.service;
        if (service != null) {

            service.stopForeground(1);

            String text = NativeStrings.getInstance().decodeString("");
            SyncController controller = INSTANCE;
            PendingIntent contentIntent = null;
            if (processState != 2 && processState != 1) {
                if (processState == 4) {
                    Intent intent = new Intent(service, SplashActivity.class);
                    intent.setFlags(0x10008000);

                    contentIntent = PendingIntent.getActivity(service, 2257, intent, 0x14000000);

                    text = NetworkApplication.instance.getLocalizedString(2131886444) + NativeStrings.getInstance().decodeInts(new int[]{1129848887, 443029042, 68223068}) + NetworkApplication.instance.getLocalizedString(2131886313);
                }
            } else {
                Intent activityIntent = new Intent(service, BackupActivity.class);
                activityIntent.setFlags(0x24000000);

                contentIntent = PendingIntent.getActivity(service, 2257, activityIntent, 201326592);

                StringBuilder sb = new StringBuilder(NetworkApplication.instance.getLocalizedString(2131886273));

                sb.append(NativeStrings.getInstance().decodeBytes(new byte[]{78, 17, 37, 123, 40, 11, 6, 20, 63, 5, 3, 91, 80, 44, 59, 29, 88, 1, 61, 4, 36, 9, 19, 11, 18, 57, 35, 21, 115, 48, 92, 114, 23, 38, 1, 3, 81, 7, 61, 15, 98, 88, 54, 84, 23, 68, 7, 80, 18, 51, 38, 27, 54}));

                PrefsStore store = controller.prefs;
                // The date is formatted only when a timestamp is stored.
                text = sb.append(store.getTimestamp() != -1 ? new SimpleDateFormat(NativeStrings.getInstance().decodeString("NzkwNjQ4NjI5LDM4MDgzMzg4LDU4OTg0MTE1NiwyMDg4NTgwMTAwLDE0OTc3MTg4NTQsMjAyMDgyNjczNCwyMDQ3MDg4MTcyLDYwNDAwMjYwMiwxMTg2MjI1MTIsMjY4NTgyOTYz"), Locale.getDefault()).format(store.getTimestamp()) : NativeStrings.getInstance().decodeString("")).toString();
            }

            NotificationBuilder builder = AppUtils.newMediaHelper(service, BackupService.CHANNEL_ID);

            builder.notification.icon = 2131231357;

            builder.setContentTitle(NetworkApplication.instance.getLocalizedString(controller.getNameId()));
            builder.setContentText(text);

            builder.setFlag(8, true);
            builder.setFlag(16, true);
            builder.setDefaults(1);

            builder.visibility = 1;
            builder.priority = 2;

            builder.contentIntent = contentIntent;

            // Uses the same notification id as showToastNotification, so each replaces the other's
            // notification.
            service.getSystemService(NotificationManager.class).notify(2127325447, builder.build());
        }
    }

    /**
     * Posts a notification that opens BackupActivity, carrying messageId under EXTRA_ID unless it
     * is -1. A stringResId2 of 0 means the notification has no content text.
     */
    public final void showToastNotification(int stringResId2, int stringResId1, int messageId) {
        if (launcher != null) {
            BaseApplication context = NetworkApplication.instance;

            Intent intent = new Intent(NetworkApplication.instance, BackupActivity.class);
            if (messageId != -1) {
                intent.putExtra(EXTRA_ID, messageId);
            }
            PendingIntent contentIntent = PendingIntent.getActivity(NetworkApplication.instance, 500, intent, 201326592);
            NotificationBuilder notificationCompatBuilder = AppUtils.newMediaHelper(NetworkApplication.instance, BackupService.CHANNEL_ID);
            notificationCompatBuilder.setSubText(context.getLocalizedString(2131886701));
            notificationCompatBuilder.notification.icon = 2131231357;
            notificationCompatBuilder.setContentTitle(context.getLocalizedString(stringResId1));
            notificationCompatBuilder.setFlag(8,true);
            notificationCompatBuilder.setFlag(16,true);
            notificationCompatBuilder.setDefaults(1);
            notificationCompatBuilder.visibility = 1;
            notificationCompatBuilder.priority = 2;
            notificationCompatBuilder.contentIntent = contentIntent;
            if (stringResId2 != 0) {
                notificationCompatBuilder.setContentText(context.getLocalizedString(stringResId2));
            }
            NetworkApplication.instance.getSystemService(NotificationManager.class).notify(2127325447, notificationCompatBuilder.build());
        }
    }


    /**
     * Needs both launcher and a client. Stores mode as the version before starting SetModeTask on
     * a new thread, so getPreferenceValue already returns the new mode.
     */
    public final void setMode(int mode, boolean finishActivity, boolean restoreNotificationState) {
        if (launcher == null || signInClient == null) {
            return;
        }
        prefs.preferences.edit().putInt(prefs.versionKey, mode).apply();
        runWithOptionalFinish(finishActivity, new SetModeTask(this, finishActivity, restoreNotificationState, 1));
    }

    public final int getPreferenceValue() {
        return prefs.getVersion();
    }

    /**
     * Returns null while launcher is null; otherwise it asks the client, which must be set by
     * then.
     */
    public final Integer getNameId() {
        return launcher != null ? signInClient.getNameStringId() : null;
    }
}
