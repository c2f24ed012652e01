/*
 * Turns download progress and failures into notifications and user-facing messages, and cancels or
 * restarts the downloads held by the shared TransferHandler. Construction reuses or creates that
 * handler, then registers the notifier as an application callback and as a listener on the
 * application's connectivity monitor, so connectivity changes reach onNetworkStateChanged.
 * buildNotification layers a progress bar and a dismiss broadcast on top of
 * createNotificationBuilder. reportError logs a failure, clears the entry through resetTask, picks
 * a message by error code and hands it to the scheduler, the registered listeners and the
 * foreground activity. The two static builders assemble parent-first activity stacks for the
 * playlist and player screens.
 */
package app.media3;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.internal.ads.qm;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.main.MainActivity;

import ads.banner.controller.StringConstants;

import util.nativestrings.StringDecoder;

import app.player.ui2.PlaylistDetailActivity;
import app.player.PlayerActivity;

import app.content.AppUtils;
import app.content.MediaEntry;

import app.settings.AppSettings;

import app.transfer.TransferHandler;

import app.download2.DownloadTask;

import app.stats.StatsReporter;

import app.selnolin.CompatUtils;

import app.work.TaskScheduler;
import work.ResultRunnable;

import dispatch.Handler2;

import app.cache.ConnectionListener;
import app.cache.ConnectivityReceiver;

import app.data.Database;

import notifications.NotificationBuilder;
import notifications.TaskStack;

public final class DownloadNotifier implements ConnectionListener {

    public final AppSettings settings = AppSettings.getInstance();
    /**
     * Notification channel passed to every builder that createNotificationBuilder makes.
     */
    public final String channelId = StringDecoder.getInstance().decodeString("");
    public NotificationManager notificationManager;
    public long lastTime;
    public final NetworkApplication app = NetworkApplication.instance;
    /**
     * Shared handler whose tasks map keys each MediaEntry to a Pair of a Future and a
     * DownloadTask; hasActiveTasks and onTimeChanged read that map.
     */
    public TransferHandler taskManager;
    /**
     * Raw set iterated as Handler2 in reportError, so any element of another type would fail with
     * ClassCastException there.
     */
    public final HashSet listeners;
    public Object holder;
    /**
     * Log tag used by reportError.
     */
    public String tag = DownloadNotifier.class.getSimpleName();



    /**
     * Reuses the process-wide TransferHandler and creates it with this notifier only when none
     * exists, so later notifiers share a handler that was built around the first one.
     */
    public DownloadNotifier() {
        if (TransferHandler.instance == null) {
            TransferHandler.instance = new TransferHandler(this);
        }
        this.taskManager = TransferHandler.instance;
        app.getLocalizedString(2131886188);
        this.listeners = new HashSet();

        // Registered here and unregistered by reportError once no tasks remain, and by finalize.
        NetworkApplication.instance.registerCallback(this);

        // Creates the application's connectivity monitor on first use, so every notifier attaches
        // to the same monitor.
        if (app.networkMonitor == null) {
            app.networkMonitor = new ConnectivityReceiver();
        }

        ArrayList listeners = app.networkMonitor.listeners;

        // Keeps the shared listener list free of duplicates, so this notifier gets one
        // onNetworkStateChanged call per change.
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
    }

    /**
     * Splits milliseconds into whole hours, minutes and seconds, dropping the sub-second
     * remainder; for example 3,725,000 ms gives 3725 s, then 62 min and 5 s, then 1 h, 2 min and 5
     * s. Under one minute, hours and minutes stay 0 and seconds is the whole count.
     */
    public static String formatDuration(long milliseconds) {
        long totalSeconds = milliseconds / 1000;
        int hours = 0;
        int minutes = 0;
        int seconds = (int) totalSeconds;

        if (totalSeconds >= 60) {
            minutes = (int) (totalSeconds / 60);
            seconds = (int) (totalSeconds - minutes * 60);
            if (minutes >= 60) {
                hours = minutes / 60;
                minutes -= hours * 60;
            }
        }

        StringDecoder instance = StringDecoder.getInstance();
        int[] buf = new int[]{};
        StringBuilder builder = new StringBuilder();
        builder.append(hours).append(android.support.v4.media.d_2.s(instance, buf, builder, minutes).decodeBytes(new byte[]{}))
               .append(seconds);
        return builder.toString();
    }

    /**
     * Null pendingIntent, title or contentTitle leave that part of the builder at its default. The
     * ticker is always set, even when null, and the timestamp is set to the current time.
     */
    public final NotificationBuilder createNotificationBuilder(PendingIntent pendingIntent, String title, String contentTitle, String tickerText) {
        NotificationBuilder media = AppUtils.newMediaHelper(NetworkApplication.instance, channelId);
        if (pendingIntent != null) {
            media.contentIntent = pendingIntent;
        }
        if (title != null) {
            media.setTitle(title);
        }
        if (contentTitle != null) {
            media.setText(contentTitle);
        }
        media.notification.icon = 2131231359;
        media.setPriority(4);
        media.notification.when = System.currentTimeMillis();
        media.setTicker(tickerText);
        media.notification.when = System.currentTimeMillis();
        return media;
    }

    /**
     * Builds a determinate progress notification for one entry: tapping opens MainActivity with
     * the entry id and the entry itself as extras, and dismissing sends an ACTION_TRIGGER
     * broadcast carrying the id.
     */
    public final Notification buildNotification(MediaEntry mediaFile, int progress, int maxProgress, float progressPercent) {
        Intent playIntent = new Intent(ConnectivityReceiver.ACTION_TRIGGER);
        playIntent.putExtra(ConnectivityReceiver.EXTRA_DELAY, mediaFile.id);

        Intent startIntent = new Intent(app, MainActivity.class);
        startIntent.setFlags(startIntent.getFlags() | 0x10000000 | 0x40000000);
        startIntent.putExtra(ConnectivityReceiver.EXTRA_DELAY, mediaFile.id);
        startIntent.putExtra(ConnectivityReceiver.EXTRA_FLAG, mediaFile);

        // The entry id, truncated to int, is the request code, so different entries get separate
        // pending intents; FLAG_CANCEL_CURRENT replaces an earlier content intent for the same
        // entry, while ids that differ only above the low 32 bits share a code.
        PendingIntent contentIntent = PendingIntent.getActivity(app, (int) mediaFile.id, startIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AppSettings settings = AppSettings.getInstance();
        String savePath = settings.resolvePath(settings.pathKeyD);
        String title = NetworkApplication.instance.getLocalizedString(2131886559)
                + StringDecoder.getInstance().decodeBytes(new byte[]{})
                + mediaFile.displayName
                + StringDecoder.getInstance().decodeString("");
        String content = StringDecoder.getInstance().decodeString("") + savePath;

        // The assembled title goes into the text slot and the save path into the ticker, so the
        // builder's own title stays unset.
        NotificationBuilder builder = createNotificationBuilder(contentIntent, null, title, content);

        PendingIntent deleteIntent = PendingIntent.getBroadcast(app, (int) mediaFile.id, playIntent, PendingIntent.FLAG_IMMUTABLE);
        builder.notification.deleteIntent = deleteIntent;

        builder.progress = progress;
        builder.progressMax = maxProgress;
        builder.progressIndeterminate = false;
        // Sets the priority field directly, after createNotificationBuilder already called
        // setPriority(4).
        builder.priority = 2;

        // The float is concatenated as Java prints it, so 42.5f gives "42.5" and 50f gives "50.0",
        // followed by the decoded suffix.
        String progressText = progressPercent + StringDecoder.getInstance().decodeString("");
        builder.subText = NotificationBuilder.wrap(progressText);
        return builder.build();
    }

    /**
     * False when no handler is set or its task map is empty.
     */
    public final boolean hasActiveTasks() {
        TransferHandler taskManager = this.taskManager;
        return taskManager != null && taskManager.tasks.size() > 0;
    }

    /**
     * Handles one failed transfer. With a null mediaFile, only logging, callback removal and the
     * foreground-activity step run, and the message passed to the activity is null.
     */
    public final void reportError(MediaEntry mediaFile, int errorCode, String errorMsg) {

        String errorTitle = StringDecoder.getInstance().decodeInts(new int[]{});
        Log.e(tag, errorTitle);

        // Drops the application callback once the handler holds no tasks; only the constructor
        // registers it again.
        if (!hasActiveTasks()) {
            NetworkApplication.instance.unregisterCallback(this);
        }

        StatsReporter reporter = new StatsReporter();
        String logMessage;
        if (mediaFile == null) {
            reporter.log(4, StringDecoder.getInstance().decodeBytes(new byte[]{}) + errorMsg);
        } else {
            String prefix = StringDecoder.getInstance().decodeBytes(new byte[]{});
            String pathInfix = StringDecoder.getInstance().decodeInts(new int[]{});
            // Built before resetTask clears titleOverride, so the log still shows the old value.
            logMessage = prefix + errorCode + pathInfix + mediaFile.path + StringDecoder.getInstance().decodeString("") + mediaFile.titleOverride + StringDecoder.getInstance().decodeBytes(new byte[]{}) + errorMsg;
            reporter.log(5, logMessage);
        }
        // Passing false keeps the slot check in resetTask active; the priority it sets to 5 is
        // raised to 6 further down.
        resetTask(mediaFile, false);

        int maxAttempts;
        String statusText = StringDecoder.getInstance().decodeString("");
        String suffix = StringDecoder.getInstance().decodeString("");

        String title = null;
        if (mediaFile != null) {
            // Codes 401, 409, 400, 415, 416, 417, 418, 301, 302 and any unlisted code append the
            // code between the decoded affixes; 402, 403, 405, 404, 407, 408 and 412 use a fixed
            // localized string; 406 uses extraInfo with the path when extraInfo is set. 409 and
            // 400 share the same localized text.
            switch (errorCode) {
                case 401:
                    title = app.getLocalizedString(2131886327) + statusText + errorCode + suffix;
                    break;
                case 402:
                    title = NetworkApplication.instance.getLocalizedString(2131886688);
                    // For 402, the entry is also reset when its slot equals the slot id the
                    // database returns for 6.
                    maxAttempts = Database.getInstance().getSlotId(6);
                    if (mediaFile.slot == maxAttempts) {
                        mediaFile.reset();
                    }
                    break;
                case 403:
                case 405:
                    title = NetworkApplication.instance.getLocalizedString(2131886342);
                    break;
                case 404:
                    title = NetworkApplication.instance.getLocalizedString(2131886563);
                    break;
                case 406:
                    if (mediaFile.extraInfo == null) {
                        title = NetworkApplication.instance.getLocalizedString(2131886367);
                    } else {
                        title = mediaFile.extraInfo + StringDecoder.getInstance().decodeString("") + mediaFile.path + StringDecoder.getInstance().decodeBytes(new byte[]{}) + mediaFile.titleOverride;
                    }
                    break;
                case 407:
                    title = NetworkApplication.instance.getLocalizedString(2131886356);
                    break;
                case 408:
                    title = NetworkApplication.instance.getLocalizedString(2131886750);
                    break;
                case 409:
                    title = app.getLocalizedString(2131886255) + statusText + errorCode + suffix;
                    break;
                case 412:
                    title = app.getLocalizedString(2131886731);
                    break;
                case 415:
                case 416:
                    title = app.getLocalizedString(2131886781) + mediaFile.path + StringDecoder.getInstance().decodeBytes(new byte[]{}) + mediaFile.titleOverride + StringDecoder.getInstance().decodeInts(new int[]{}) + statusText + errorCode + suffix;
                    break;
                case 417:
                case 418:
                    title = app.getLocalizedString(2131886369) + statusText + errorCode + suffix;
                    break;
                case 301:
                    title = app.getLocalizedString(2131886445) + statusText + errorCode + suffix;
                    break;
                case 302:
                    title = app.getLocalizedString(2131886540) + statusText + errorCode + suffix;
                    break;
                case 400:
                    title = app.getLocalizedString(2131886255) + statusText + errorCode + suffix;
                    break;
                default:
                    title = app.getLocalizedString(2131886271) + statusText + errorCode + suffix;
                    break;
            }
        }

        if (mediaFile != null) {
            // Queues a ResultRunnable holding this notifier, the chosen message and the entry on
            // the scheduler, keyed by the entry id.
            TaskScheduler.getInstance().post(mediaFile.id, new androidx.recyclerview.widget.c_2(new ResultRunnable(this, title, mediaFile)));
            mediaFile.priority = 6;
            for (Handler2 listener : (HashSet<Handler2>) this.listeners) {
                // Every registered listener is told about the failed entry, with null as the
                // second argument and 100 as the third.
                listener.onDispatch(mediaFile, null, 100);
            }
        }

        BaseAdActivity activity = this.app.currentActivity;
        // The message is posted to the activity's UI thread; when no activity is current or it is
        // paused, nothing is shown.
        if (activity != null && !activity.paused) {
            activity.runOnUiThread(new androidx.appcompat.widget.z0_2(this, activity, title, errorCode, 4));
        }
    }

    /**
     * Ignores a null entry. Otherwise it deletes the file named by titleOverride when that path
     * starts with the decoded prefix, then clears titleOverride and sets priority 5. Deletion
     * errors are printed and do not stop the reset. With resetSlotTask false, the entry is also
     * reset when its slot equals the database slot id for 15; true skips that check.
     */
    public static void resetTask(MediaEntry mediaFile, boolean resetSlotTask) {
        if (mediaFile != null) {
            if (mediaFile.titleOverride != null && mediaFile.titleOverride.startsWith(StringDecoder.getInstance().decodeBytes(new byte[]{}))) {
                try {
                    File indexFile = new File(mediaFile.titleOverride);
                    if (indexFile.exists()) {
                        indexFile.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            mediaFile.titleOverride = null;

            if (!resetSlotTask) {
                Database database = Database.getInstance();
                int slotNumber = database.getSlotId(15);
                if (mediaFile.slot == slotNumber) {
                    mediaFile.reset();
                }
            }

            mediaFile.priority = 5;
        }
    }

    /**
     * Builds a task stack that ends in PlaylistDetailActivity showing playlistUri, with the
     * screen's declared parent activities placed before it.
     */
    public static PendingIntent buildActivityPendingIntent(NetworkApplication appContext, Uri playlistUri) {
        Intent playlistIntent = new Intent(appContext, PlaylistDetailActivity.class);
        playlistIntent.setData(playlistUri);
        playlistIntent.putExtra(StringConstants.extraKey, StringConstants.extraValue);

        ArrayList<Intent> intentStack = new ArrayList<Intent>();
        ComponentName componentName = new ComponentName(appContext, PlaylistDetailActivity.class);

        // Stays 0 because the list is empty here, so each parent found is inserted at the front.
        // If PlaylistDetailActivity's parent is A and A's parent is B, the list becomes [A], then
        // [B, A], and finally [B, A, PlaylistDetailActivity].
        int insertIndex = intentStack.size();

        while (true) {
            try {
                Intent parentIntent = CompatUtils.getParentIntent(appContext, componentName);
                if (parentIntent == null) {
                    break;
                }
                intentStack.add(insertIndex, parentIntent);
                componentName = parentIntent.getComponent();
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                // A parent component that the package manager cannot resolve aborts the build with
                // IllegalArgumentException.
                throw new IllegalArgumentException(e);
            }
        }

        intentStack.add(playlistIntent);

        if (intentStack.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }

        Intent[] intents = intentStack.toArray(new Intent[0]);
        // Flags are added to a copy of the root intent, so only the first entry of the array
        // carries them and the list element is left unchanged.
        intents[0] = new Intent(intents[0]).addFlags(268484608);

        return TaskStack.build(appContext, 0, intents, 201326592, null);
    }

    /**
     * Same parent-first stack construction as buildActivityPendingIntent, but the stack ends in
     * PlayerActivity with playlistUri as its data.
     */
    public static PendingIntent buildServicePendingIntent(NetworkApplication appContext, Uri playlistUri) {
        Intent playbackIntent = new Intent(appContext, PlayerActivity.class);
        playbackIntent.setData(playlistUri);
        playbackIntent.putExtra(StringConstants.extraKey, StringConstants.extraValue);

        ArrayList<Intent> intentStack = new ArrayList<Intent>();
        ComponentName componentName = new ComponentName(appContext, PlayerActivity.class);

        int insertIndex = intentStack.size();

        while (true) {
            try {
                Intent parentIntent = CompatUtils.getParentIntent(appContext, componentName);
                if (parentIntent == null) {
                    break;
                }
                intentStack.add(insertIndex, parentIntent);
                componentName = parentIntent.getComponent();
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                throw new IllegalArgumentException(e);
            }
        }

        intentStack.add(playbackIntent);

        if (intentStack.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }

        Intent[] intents = intentStack.toArray(new Intent[0]);
        // As in buildActivityPendingIntent, only a copy of the root intent gets the extra flags.
        intents[0] = new Intent(intents[0]).addFlags(268484608);

        return TaskStack.build(appContext, 0, intents, 201326592, null);
    }

    /**
     * Acts only when hasShortInterval is true and a handler exists. It then posts a runnable built
     * from the handler and hasInternet on the main looper, 5 s later when hasInternet is true and
     * at once otherwise.
     */
    @Override
    public final void onNetworkStateChanged(boolean hasShortInterval, boolean hasInternet) {
        TransferHandler taskManager = this.taskManager;
        if (taskManager != null && hasShortInterval) {
            com.applovin.exoplayer2.b.c0_2 restartTask = new com.applovin.exoplayer2.b.c0_2(4, taskManager, hasInternet);
            new Handler(Looper.getMainLooper()).postDelayed(restartTask, hasInternet ? 5000L : 0L);
        }
    }

    /**
     * Runs only when the runtime finalizes this object, at a time it chooses, so it cannot be
     * relied on to unregister promptly.
     */
    @Override
    public final void finalize() throws Throwable {
        NetworkApplication.instance.unregisterCallback(this);
        super.finalize();
    }

    // Returns 1 when a matching task was cancelled, 3 when none was found.
    @Override
    public final int onTimeChanged(long exoPlayerTime) {
        // Expects the handler to be set, as the constructor assigns it; unlike hasActiveTasks,
        // this method does not check for null.
        TransferHandler taskManager = (TransferHandler) this.taskManager;
        AppUtils.log(StringDecoder.getInstance().decodeBytes(new byte[]{}),
                StringDecoder.getInstance().decodeInts(new int[]{}) + exoPlayerTime);
        HashMap tasks = taskManager.tasks;
        // The argument is compared with entry ids, and only the first task whose MediaEntry id
        // matches is cancelled.
        for (Map.Entry entry : (Set<Map.Entry>) tasks.entrySet()) {
            if (((MediaEntry) entry.getKey()).id == exoPlayerTime) {
                DownloadTask downloadTask = (DownloadTask) ((Pair) entry.getValue()).second;
                // Stores the id on the task before its Future is cancelled.
                downloadTask.playingId = exoPlayerTime;
                qm activeRequest = downloadTask.activeRequest;
                if (activeRequest != null) {
                    activeRequest.c();
                }
                ((Future) ((Pair) entry.getValue()).first).cancel(true);
                // The map is changed inside the entrySet loop, which works only because the method
                // returns right after; continuing the loop would throw
                // ConcurrentModificationException.
                tasks.remove(entry.getKey());
                return 1;
            }
        }
        return 3;
    }
}
