/*
 * Turns download lifecycle messages into entry status changes, listener callbacks, error reports
 * and delayed notification work. The handler is bound to the main looper, so handleMessage runs on
 * the main thread and reads the shared DownloadNotifier held in host. A start message (204) stores
 * a job with TaskScheduler under the entry id. Later progress and finish messages only schedule
 * notification work while TaskScheduler still reports a job for that id. The executor is a
 * separate four-thread pool whose threads come from WorkerThreadFactory.
 */
package app.transfer;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import android.support.v4.media.d_2;

import androidx.activity.result.g_2;
import androidx.emoji2.text.n_2;
import androidx.recyclerview.widget.c_2;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import collection.Collection2;

import com.applovin.impl.adview.e0_2;

import app.content.AppUtils;
import app.content.MediaEntry;

import dispatch.Handler2;

import app.media3.BaseAdActivity;
import app.media3.DownloadNotifier;
import app.media3.ProgressNotificationTask;

import app.player.ui2.RatingDialog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.tasks.TaskQueue;

import app.media.bluetooth.MediaTrack;

import app.encoding.NotificationPoster;

import app.download3.ProgressInfo;

import app.settings.AppSettings;

import util.nativestrings.NativeStrings;

import threads.WorkerThreadFactory;

import app.util.CommonUtils;

import app.work.TaskScheduler;

public final class TransferHandler implements Handler.Callback {

    public static TransferHandler instance;
    /**
     * Uses this object as its callback, so messages sent here reach handleMessage on the main
     * thread.
     */
    public final Handler mainHandler;
    /**
     * Fixed pool of four worker threads; the thread factory is given this handler.
     */
    public final ExecutorService executor;

    /**
     * Supplies the listeners, settings, app reference and throttle timestamp that the message
     * cases read.
     */
    public DownloadNotifier host;
    /**
     * Raw map keyed by MediaEntry; message 420 removes an entry from it.
     */
    public final HashMap tasks;

    public TransferHandler(DownloadNotifier notifier) {
        this.host = null;
        this.executor = Executors.newFixedThreadPool(4, new WorkerThreadFactory(this));
        this.tasks = new HashMap();
        this.mainHandler = new Handler(Looper.getMainLooper(), this);
        // host is assigned last, after the executor, map and handler exist.
        this.host = notifier;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // what is read once so the error cases can pass the same code on to reportError.
        int what = msg.what;
        DownloadNotifier notifier = this.host;
        switch (what) {
            // Download progress of a single entry
            case 201: {
                // arg1 carries the group id used as the scheduler key; the value -13 makes the
                // message a no-op.
                int groupId = msg.arg1;
                if (groupId != -13) {
                    ProgressInfo info = (ProgressInfo) msg.obj;
                    MediaEntry entry = info.entry;
                    long downloaded = info.doneBytes;
                    long total = info.totalBytes;
                    long speed = info.elapsedMillis;
                    // Progress is kept in tenths of a percent: for 250 of 1000 bytes, permille =
                    // 250000 / 1000 = 250 and percent = 25.0. A total of 0 or 1 gives 0 and avoids
                    // dividing by zero.
                    int permille = total > 1L ? (int) (1000L * downloaded / total) : 0;
                    float percent = permille / 10f;
                    // Notification updates are throttled: they are scheduled only when more than
                    // 1500 ms have passed since notifier.lastTime and the scheduler still holds a
                    // job for this group id.
                    if (System.currentTimeMillis() - notifier.lastTime > 1500L && TaskScheduler.getInstance().isScheduled((long) groupId)) {
                        TaskScheduler scheduler = TaskScheduler.getInstance();
                        // The value read from elapsedMillis is passed on as the speed argument,
                        // together with both forms of the progress.
                        ProgressNotificationTask progressTask = new ProgressNotificationTask(notifier, entry, permille, percent, speed, groupId);
                        scheduler.schedule((long) groupId, new c_2(progressTask));
                    }
                    // Priority 4 marks an entry as in progress; 1 is set on start and 2 on
                    // success, and case 203 counts children with 2 as finished.
                    entry.priority = 4;
                    // Listeners get the percent truncated to a whole number, so 25.7 becomes 25.
                    for (Object listener : notifier.listeners) {
                        ((Handler2) listener).onDispatch(entry, null, (int) percent);
                    }
                }
                return true;
            }
            // Download progress of an entry inside a collection
            case 202: {
                int groupId = msg.arg1;
                if (groupId != -13) {
                    ProgressInfo info = (ProgressInfo) msg.obj;
                    Collection2 collection = info.collection;
                    MediaEntry entry = info.entry;
                    long downloaded = info.doneBytes;
                    long total = info.totalBytes;
                    // Same permille arithmetic as case 201, but listeners are told before the
                    // throttled notification work, which here is built from the whole collection
                    // rather than the single entry.
                    int permille = total > 1L ? (int) (downloaded * 1000L / total) : 0;
                    float percent = ((float) permille) / 10f;
                    entry.priority = 4;
                    for (Object listener : notifier.listeners) {
                        ((Handler2) listener).onDispatch(entry, null, (int) percent);
                    }
                    if (System.currentTimeMillis() - notifier.lastTime > 1500L && TaskScheduler.getInstance().isScheduled((long) groupId)) {
                        TaskScheduler scheduler = TaskScheduler.getInstance();
                        g_2 collectionTask = new g_2(notifier, collection, groupId);
                        scheduler.schedule((long) groupId, new c_2(collectionTask));
                    }
                }
                return true;
            }
            // Download finished
            case 203: {
                // The payload is an array of collection, entry and track; the collection is null
                // for a single download and the track is null when no result was produced.
                Object payload = msg.obj;
                if (payload == null) {
                    return true;
                }
                Object[] args = (Object[]) payload;
                Collection2 collection = (Collection2) args[0];
                MediaEntry entry = (MediaEntry) args[1];
                MediaTrack track = (MediaTrack) args[2];
                // Once the notifier has no active tasks, it is unregistered from the application's
                // callbacks.
                if (!notifier.hasActiveTasks()) {
                    NetworkApplication.instance.unregisterCallback(notifier);
                }
                // A collection is looked up by its id and a single entry by its own id; with no
                // job scheduled, the message ends here and listeners are not told.
                if (!TaskScheduler.getInstance().isScheduled((collection == null ? entry.id : ((long) collection.id)))) {
                    return true;
                }
                RatingDialog.updateRatingCount(0, 1);
                // The flag is captured before the try so the finally block can choose between
                // success and error reporting even if building the notification throws.
                int hasTrack = track == null ? 0 : 1;
                HashSet listeners = notifier.listeners;
                NetworkApplication app = notifier.app;
                try {
                    if (collection == null) {
                        // The title is encoded before parsing, so characters such as spaces or
                        // slashes stay part of one path segment.
                        PendingIntent pendingIntent = DownloadNotifier.buildServicePendingIntent(app, Uri.parse(Uri.encode(entry.getTitle())));
                        Handler handler = new Handler(Looper.getMainLooper());
                        n_2 finishedTask = new n_2(notifier, entry, pendingIntent, 28);
                        // Notification work is posted one second later through a new main-looper
                        // handler.
                        handler.postDelayed(finishedTask, 1000L);
                    }
                    else {
                        int state = collection.state;
                        // Only collection states 2 and 6 produce a notification; other states
                        // reach the finally block alone.
                        if (state == 2 || state == 6) {
                            // State 2 gets an intent built from the first child's titleOverride:
                            // an activity intent under scoped storage and a service intent
                            // otherwise. State 6 gets none.
                            PendingIntent pendingIntent = state == 2 ? (AppUtils.isScopedStorage() ? DownloadNotifier.buildActivityPendingIntent(app, Uri.parse(Uri.encode(collection.entries[0].titleOverride))) : DownloadNotifier.buildServicePendingIntent(app, Uri.parse(Uri.encode(collection.entries[0].titleOverride)))) : null;
                            // The text names the audiobooks directory on API 29 and above, and the
                            // music directory below that.
                            String text = Build.VERSION.SDK_INT >= 29 ? NetworkApplication.instance.getLocalizedString(2131886745) + NativeStrings.getInstance().decodeBytes(new byte[]{78, 11, 73, 0x7B, 40, 11, 6, 33, 32, 8, 71, 70, 69, 43, 120, 81, 82, 76, 58, 7, 45, 84, 25, 64, 82, 55}) + Environment.DIRECTORY_AUDIOBOOKS : NetworkApplication.instance.getLocalizedString(2131886745) + NativeStrings.getInstance().decodeBytes(new byte[]{78, 11, 73, 0x7B, 40, 11, 6, 33, 41, 14, 20, 7, 93, 35, 126, 24, 90, 70, 58, 8, 125, 12, 23, 92, 2, 48, 36, 30, 50, 47, 14, 112, 23, 51, 26, 25, 24, 22, 61, 78, 34}) + Environment.DIRECTORY_MUSIC;
                            if (collection.state == 6) {
                                // Count the children that have finished
                                int finished = 0;
                                // For five children of which three have priority 2, the text ends
                                // with the counts 3 and 5.
                                for (MediaEntry child : collection.entries) {
                                    if (child.priority == 2) {
                                        finished++;
                                    }
                                }
                                text = app.getLocalizedString(2131886255) + NativeStrings.getInstance().decodeBytes(new byte[]{78, 17, 37, 123, 40, 11, 6, 7, 54, 13, 31, 83, 2, 124, 112, 4, 89, 1, 50, 90, 40, 7, 3}) + finished + NativeStrings.getInstance().decodeInts(new int[]{1109925943, 443029008, 1074614866, 873928810, 1393693731, 1443038773, 237000198, 571885689}) + collection.entries.length;
                            }
                            e0_2 finishedTask = new e0_2(notifier, collection, pendingIntent, text, 8);
                            new Handler(Looper.getMainLooper()).postDelayed(finishedTask, 1000L);
                        }
                    }
                }
                catch (Exception exception) {
                    // Exceptions while building the notification are printed and swallowed, and
                    // the finally block still runs.
                    exception.printStackTrace();
                }
                finally {
                    // With a track, the entry is marked finished and listeners receive 100
                    // together with the track; without one, an error with code -1 is reported
                    // instead.
                    if (hasTrack != 0) {
                        entry.priority = 2;
                        for (Object listener : listeners) {
                            ((Handler2) listener).onDispatch(entry, track, 100);
                        }
                    }
                    else {
                        notifier.reportError(entry, -1, NativeStrings.getInstance().decodeString(""));
                    }
                }
                return true;
            }
            // Download started
            case 204: {
                Object payload = msg.obj;
                if (payload == null) {
                    return true;
                }
                MediaEntry entry = (MediaEntry) payload;
                long entryId = entry.id;
                // Priority 1 marks the entry as started.
                entry.priority = 1;
                AppSettings settings = notifier.settings;
                // The target path comes from the settings under pathKeyD and is both shown in the
                // toast and handed to the notification task.
                String path = settings.resolvePath(settings.pathKeyD);
                BaseAdActivity activity = notifier.app.currentActivity;
                // The toast is skipped when no activity is in front.
                if (activity != null) {
                    CommonUtils.showToast(activity, 1, NetworkApplication.instance.getLocalizedString(2131886559) + NativeStrings.getInstance().decodeInts(new int[]{1294475319, 443029007, 419567177, 760027758, 1493700910}) + path);
                }
                TaskScheduler scheduler = TaskScheduler.getInstance();
                // The job is stored in the scheduler's jobs map under the entry id, the same key
                // case 203 checks for a single entry.
                long scheduleId = entry.id;
                NotificationPoster poster = new NotificationPoster(notifier, entry, path, entryId);
                c_2 posterTask = new c_2(poster);
                TaskQueue job = new TaskQueue();
                job.submit(posterTask, false, NativeStrings.getInstance().decodeString("MjUzMTc3MTYxLDIxMDI5NDEyOTYsMTgxODY0NzQxMyw2OTIzNTQ1NywxNTYyMDY2MTgy"));
                ((HashMap) scheduler.jobs).put(scheduleId, job);
                // Listeners start at 0 percent.
                for (Object listener : notifier.listeners) {
                    ((Handler2) listener).onDispatch(entry, null, 0);
                }
                return true;
            }
            case 300: {
                MediaEntry entry = (MediaEntry) msg.obj;
                if (!notifier.hasActiveTasks()) {
                    NetworkApplication.instance.unregisterCallback(notifier);
                }
                // The task state for the entry is reset before listeners are told it reached 100.
                DownloadNotifier.resetTask(entry, true);
                for (Object listener : notifier.listeners) {
                    ((Handler2) listener).onDispatch(entry, null, 100);
                }
                return true;
            }
            case 301:
            case 302:
            case 409: {
                Object payload = msg.obj;
                // The entry may be null here and is passed to reportError as is.
                MediaEntry entry = payload != null ? (MediaEntry) payload : null;
                StringBuilder builder = new StringBuilder();
                d_2.y("MTAxNDkwOTAwMiwyMDg2NjIzMDkxLDE4MzU2MjA5ODgsMTU2NzYzMTkwMg==", builder);
                // The message ends with the numeric code, and the code is also passed as the error
                // type.
                notifier.reportError(entry, what, builder.append(msg.what).toString());
                return true;
            }
            // Errors carrying their own message
            case 400:
            case 401:
            case 402:
            case 403:
            case 404:
            case 405:
            case 406:
            case 407:
            case 408:
            case 412:
            case 413:
            case 415:
            case 416:
            case 417:
            case 418: {
                Object payload = msg.obj;
                // The payload is an array of entry and message text; a null payload drops the
                // error silently.
                if (payload != null) {
                    Object[] args = (Object[]) payload;
                    MediaEntry entry = (MediaEntry) args[0];
                    notifier.reportError(entry, what, ((String) args[1]));
                }
                return true;
            }
            case 420: {
                // Removes the entry's record from tasks; removing an absent key leaves the map
                // unchanged.
                this.tasks.remove(((MediaEntry) msg.obj));
                return true;
            }
            default: {
                // Unknown codes return false so the Handler processes the message itself.
                return false;
            }
        }
    }
}
