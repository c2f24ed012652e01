/*
 * Routes Android Handler messages to one of many unrelated targets. The kind integer given to the
 * constructor picks a branch of handleMessage, and the stored target object is cast to that
 * branch's type. Branches refresh route lists in dialogs, complete control requests, reconcile
 * pending playback updates, feed input buffers to a MediaCodec, re-post progress and recorder
 * timer ticks to themselves, and update list screens from status codes. Kind and target are fixed
 * at construction, so a mismatched pair fails with a ClassCastException on the first message
 * rather than at construction.
 */
package android.support.v4.media.session;

import routing.ProbeExceptionHandler;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.mediarouter.app.b0_2;
import androidx.mediarouter.app.g_2;
import androidx.mediarouter.app.o0_2;

import com.google.android.gms.internal.ads.dk1;
import com.google.android.gms.internal.ads.ek1;

import errors.ErrorLogger;

import android.support.v4.media.d_2;

import routing.ControlProvider;
import routing.PendingUpdate;
import app.media.ProviderUpdater;
import routing.ProviderController;
import routing.ProviderEntry;
import routing.UpdateRequest;

import app.backup.ui.PlayerControlsView;

import com.player.app.ui.screen.recorder.RecorderActivity;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.ui.widget.status.view.custom.StatusView;

import util.nativestrings.NativeStrings;

import app.media3.BaseAdActivity;
import app.media3.SelectionPanel;

import app.trimmer.screen.detail.DetailActivity;

import app.player.ui2.PlaylistDetailActivity;

import app.cache.MediaItem;

import app.text.TextBuffer;

import app.content.MusicLibrary;

import app.list.BaseSelectionAdapter;

import app.trace.LogWriter;

import app.audio.ClipExportThread;

import app.tasks2.DispatchTask;

import app.feed.ads.AdListAdapter;

import app.data.Database;

import app.bridge.ReflectionBridge;

import callbacks.HandlerCallback;

import remote.TaskResult;

import playback.PlaybackEngine;
import playback.PlaybackInfo;
import playback.PlaybackSettings;
import playback.StateEvent;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Objects;

/**
 * Handler shared by several components; {@link #a} selects which kind of object {@link #b} holds
 * and how incoming messages are handled.
 */
public class v_2 extends Handler {
    /**
     * Branch selector fixed at construction; cases exist for 0 through 9 and 11 through 15, while
     * the last two constructors set 10, which has no case.
     */
    public final int a;
    /**
     * Target whose runtime type depends on a; each case casts it to the type it expects, and for
     * kind 10 it holds the main Looper, which no case reads.
     */
    public final Object b;

    /**
     * Runs on this handler's looper thread; each branch has its own convention for what, arg1,
     * arg2 and obj, so a sender must use the encoding of the kind it targets.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (this.a) {
            case 0: {
                // Kind 0 reacts only to what 1; every other code is dropped silently.
                if (msg.what != 1) {
                    return;
                }
                y_2 task;
                x_2 owner;
                v_2 handler;
                // The task reference, owner and handler are read together under the lock object in
                // the target's field a, so the check below sees one consistent snapshot even if
                // another thread replaces them meanwhile.
                synchronized (((x_2) this.b).a) {
                    task = (y_2) ((x_2) this.b).d.get();
                    owner = (x_2) this.b;
                    handler = owner.e;
                }
                // The result is delivered only while the task still exists, task.a() returns this
                // same target, and a handler is present; otherwise the message is discarded.
                if (task != null && owner == task.a() && handler != null) {
                    // The task carries msg.obj only for the duration of the following call on the
                    // target.
                    task.c((TaskResult) msg.obj);
                    ((x_2) this.b).a(task, handler);
                    // Reset to null afterwards so the result is not still attached to the task on
                    // a later dispatch.
                    task.c((TaskResult) null);
                    return;
                }
                return;
            }
            // Kind 1 consumes every message without doing anything.
            case 1:
                return;
            // Kind 2 accepts what values 1, 2 and 3; any other value raises a RuntimeException
            // that names the message.
            case 2: {
                int what = msg.what;
                if (what == 1) {
                    d_2.v(this.b);
                    throw null;
                } else if (what == 2) {
                    d_2.v(this.b);
                    throw null;
                } else if (what != 3) {
                    throw new RuntimeException("Unknown message " + msg);
                } else {
                    d_2.v(this.b);
                    throw null;
                }
            }
            // Kind 3 reacts only to what 1, whose obj must be a List. It records the current
            // uptime in x and replaces r wholesale by clearing and then adding, so nothing from
            // the previous list survives. It then calls notifyDataSetChanged on s so the views
            // rebind.
            case 3: {
                int what = msg.what;
                g_2 dialog = (g_2) this.b;
                if (what == 1) {
                    List list = (List) msg.obj;
                    dialog.x = SystemClock.uptimeMillis();
                    dialog.r.clear();
                    dialog.r.addAll(list);
                    dialog.s.notifyDataSetChanged();
                    return;
                }
                return;
            }
            // Kind 4 follows the same replace-then-refresh pattern as kind 3, but stores the
            // timestamp in B and refreshes through s.b().
            case 4: {
                int what = msg.what;
                b0_2 dynamicDialog = (b0_2) this.b;
                if (what == 1) {
                    List list = (List) msg.obj;
                    dynamicDialog.B = SystemClock.uptimeMillis();
                    dynamicDialog.r.clear();
                    dynamicDialog.r.addAll(list);
                    dynamicDialog.s.b();
                    return;
                }
                return;
            }
            // Kind 5: what 1 calls p(); what 2 calls q() only when K was set and clears K first,
            // so a second what-2 message in a row does not call q() again.
            case 5: {
                int what = msg.what;
                o0_2 controllerDialog = (o0_2) this.b;
                if (what == 1) {
                    controllerDialog.p();
                    return;
                } else if (what != 2) {
                    return;
                } else {
                    if (controllerDialog.K != null) {
                        controllerDialog.K = null;
                        controllerDialog.q();
                        return;
                    }
                    return;
                }
            }
            // Kind 6: arg1 is the request id used as the key into pendingCallbacks. An unknown id,
            // for example one that was already answered, only logs a warning.
            case 6: {
                int what = msg.what;
                int requestId = msg.arg1;
                Object obj = msg.obj;
                Bundle data = msg.peekData();
                ControlProvider mr2Provider = (ControlProvider) this.b;
                ProbeExceptionHandler callback = (ProbeExceptionHandler) mr2Provider.pendingCallbacks.get(requestId);
                if (callback == null) {
                    Log.w("MR2Provider", "Pending callback not found for control request.");
                    return;
                }
                // Removed before the reply type is examined, so each request id completes at most
                // once whatever the reply says.
                mr2Provider.pendingCallbacks.remove(requestId);
                // Only what 3 passes the obj Bundle to onResult; for what 4 and any other value
                // the callback is not invoked, and it has already been removed.
                if (what != 3) {
                    if (what != 4) {
                        return;
                    }
                    if (data != null) {
                        data.getString("error");
                    }
                    Objects.toString((Bundle) obj);
                    return;
                }
                callback.onResult((Bundle) obj);
                return;
            }
            // Kind 7: what 1 ends an in-flight update by clearing updating. If an updater is
            // attached, it looks up this request's entry in the controller and applies the stored
            // request to it; when the lookup returns null, nothing is applied.
            case 7: {
                int what = msg.what;
                if (what == 1) {
                    PendingUpdate controlRequest = (PendingUpdate) this.b;
                    controlRequest.updating = false;
                    ProviderUpdater updater = controlRequest.updater;
                    if (updater != null) {
                        UpdateRequest request = controlRequest.request;
                        ProviderController controller = updater.controller;
                        ProviderEntry entry = controller.findEntry(controlRequest);
                        if (entry != null) {
                            controller.updateEntry(entry, request);
                        }
                    }
                    return;
                } else if (what != 2) {
                    return;
                } else {
                    // What 2 clears requestPending before applying currentRequest, so a request
                    // raised while applying sets the flag afresh.
                    PendingUpdate controlRequest = (PendingUpdate) this.b;
                    controlRequest.requestPending = false;
                    controlRequest.applyRequest(controlRequest.currentRequest);
                    return;
                }
            }
            // Kind 8: what 0 carries PlaybackInfo, with arg1 as the number of operations it
            // acknowledges and arg2 as the discontinuity reason or -1. What 1 carries
            // PlaybackSettings, with a nonzero arg1 acknowledging one pending settings update. Any
            // other what throws IllegalStateException.
            case 8: {
                PlaybackEngine engine = (PlaybackEngine) this.b;
                int what = msg.what;
                if (what != 0) {
                    if (what != 1) {
                        throw new IllegalStateException();
                    }
                    PlaybackSettings settings = (PlaybackSettings) msg.obj;
                    if (msg.arg1 != 0) {
                        engine.pendingSettingsUpdates--;
                    }
                    // Settings are adopted only when no settings update is outstanding and the
                    // value differs. For example, with two set calls pending, the first reply
                    // drops the count to 1 and is ignored, and the second drops it to 0 and is
                    // applied and dispatched.
                    if (engine.pendingSettingsUpdates == 0 && !engine.settings.equals(settings)) {
                        engine.settings = settings;
                        engine.dispatch(new StateEvent(settings, 0));
                    }
                } else {
                    PlaybackInfo info = (PlaybackInfo) msg.obj;
                    int acknowledged = msg.arg1;
                    int discontinuityReason = msg.arg2;
                    boolean positionChanged = discontinuityReason != -1;
                    // The acknowledged count is subtracted first, and state is applied only when
                    // the count reaches zero. For example, with 3 pending, an acknowledgement of 2
                    // leaves 1 and nothing happens, and a later acknowledgement of 1 reaches 0 and
                    // applies that info.
                    if ((engine.pendingUpdates -= acknowledged) == 0) {
                        // An unset start position is replaced by zero
                        if (info.startPosition == -9223372036854775807L) {
                            info = info.withPosition(info.mediaId, 0L, info.contentPosition, info.bufferedDuration);
                        }
                        // When the content goes from non-empty to empty, the masked period index,
                        // window index and position are all reset to 0.
                        if (!engine.state.content.isEmpty() && info.content.isEmpty()) {
                            engine.maskedPeriodIndex = 0;
                            engine.maskedWindowIndex = 0;
                            engine.maskedPositionMs = 0L;
                        }
                        // Seek reason 0 if a seek was pending, else 2. Both flags are read and
                        // cleared before applyState, so a flag raised during applyState counts
                        // toward the next update.
                        int seekReason = engine.seekPending ? 0 : 2;
                        boolean preparePending = engine.preparePending;
                        engine.seekPending = false;
                        engine.preparePending = false;
                        engine.applyState(info, positionChanged, discontinuityReason, seekReason, preparePending);
                    }
                }
                return;
            }
            // Kind 9: what 0 queues a plain input buffer (index, size, time, flags) at offset 0.
            // What 1 queues a secure buffer with its CryptoInfo. What 2 calls n.d(), and what 3
            // passes the Bundle to setParameters. Any other code is logged as
            // IllegalStateException. Codec RuntimeExceptions are handed to ErrorLogger with d
            // instead of propagating out of handleMessage.
            case 9: {
                ek1 codecAdapter = (ek1) this.b;
                ArrayDeque arrayDeque = ek1.p;
                dk1 entry = null;
                int what = msg.what;
                if (what != 0) {
                    if (what != 1) {
                        if (what != 2) {
                            if (what != 3) {
                                ErrorLogger.log(codecAdapter.d, new IllegalStateException(String.valueOf(msg.what)));
                            } else {
                                Bundle bundle = (Bundle) msg.obj;
                                try {
                                    codecAdapter.a.setParameters(bundle);
                                } catch (RuntimeException e) {
                                    ErrorLogger.log(codecAdapter.d, e);
                                }
                            }
                        } else {
                            codecAdapter.n.d();
                        }
                    } else {
                        entry = (dk1) msg.obj;
                        int index = entry.a;
                        MediaCodec.CryptoInfo cryptoInfo = entry.c;
                        long presentationTime = entry.d;
                        int flags = entry.e;
                        try {
                            // Secure queueing is serialized on the static lock ek1.q, which is
                            // shared by all instances.
                            synchronized (ek1.q) {
                                codecAdapter.a.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTime, flags);
                            }
                        } catch (RuntimeException e2) {
                            ErrorLogger.log(codecAdapter.d, e2);
                        }
                    }
                } else {
                    dk1 queued = (dk1) msg.obj;
                    int index = queued.a;
                    int size = queued.b;
                    long presentationTime = queued.d;
                    int flags = queued.e;
                    try {
                        codecAdapter.a.queueInputBuffer(index, 0, size, presentationTime, flags);
                    } catch (RuntimeException e3) {
                        ErrorLogger.log(codecAdapter.d, e3);
                    }
                    entry = queued;
                }
                // Entry is set only for what 0 and 1; the used entry goes back into the static
                // deque ek1.p, under that deque's monitor, for later reuse.
                if (entry != null) {
                    ArrayDeque pool = ek1.p;
                    synchronized (pool) {
                        pool.add(entry);
                    }
                    return;
                }
                return;
            }
            // Kind 11 reacts only to what 22 and runs only while the playback controller is
            // connected. It reschedules itself after 1000 ms while playing (2000 ms on API 28) and
            // after 100 ms otherwise. When the controller is disconnected, nothing is re-posted,
            // and the loop stops until another 22 arrives.
            case 11: {
                if (msg.what == 22) {
                    PlayerControlsView playerScreen = (PlayerControlsView) this.b;
                    if (((NetworkApplication) playerScreen.mContext).playbackController.isConnected()) {
                        int duration = 0;
                        int position = playerScreen.musicServiceHelper.getCount();
                        MediaItem currentTrack = playerScreen.musicServiceHelper.getCurrentItem();
                        if (currentTrack == null) {
                            TextBuffer.getInstance().appendPart(currentTrack, 4);
                        }
                        if (playerScreen.musicServiceHelper.isPlaying() && currentTrack != null) {
                            duration = (int) currentTrack.dateModified;
                        }
                        ProgressBar progressBar = playerScreen.songProgress;
                        if (progressBar != null && duration > 0) {
                            // Progress is in thousandths, computed in long arithmetic to avoid int
                            // overflow: position 30000 with duration 120000 gives 250. A duration
                            // of 0 skips the update.
                            progressBar.setProgress((int) (position * 1000L / duration));
                        }
                        if (playerScreen.musicServiceHelper.isPlaying()) {
                            sendMessageDelayed(obtainMessage(22), Build.VERSION.SDK_INT == 28 ? 2000L : 1000L);
                        } else {
                            sendEmptyMessageDelayed(22, 100L);
                        }
                    }
                }
                return;
            }
            // Kind 12 appends the message fields to trace and the log, then compares what and arg1
            // with codes from Database.getCode to pick what to show on the selection panel.
            case 12: {
                int what = msg.what;
                int arg1 = msg.arg1;
                int arg2 = msg.arg2;
                Object obj = msg.obj;
                String text = obj == null ? null : obj.toString();
                boolean resumed = false;
                StringBuilder sb = new StringBuilder();
                SelectionPanel selectionPanel = (SelectionPanel) this.b;
                sb.append(selectionPanel.trace);
                // Trace becomes the previous trace followed by what, arg1, text and arg2, joined
                // by strings from NativeStrings.
                selectionPanel.trace = sb.append(d_2.s(NativeStrings.getInstance(), new int[]{}, sb, what)
                        .decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{}))).append(arg1)
                        .append(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[]{})))
                        .append(text)
                        .append(NativeStrings.getInstance().decodeInts(new int[]{}))
                        .append(arg2).toString();
                LogWriter.write(selectionPanel.tag, NativeStrings.getInstance().decodeBytes(new byte[]{}) + what
                        + NativeStrings.getInstance().decodeBytes(new byte[]{}) + arg1
                        + NativeStrings.getInstance().decodeString("") + text
                        + NativeStrings.getInstance().decodeString("") + arg2);
                MusicLibrary musicLibrary = NetworkApplication.instance.library;
                // For code 17: arg1 code 21 shows the status view and hides the list. Code 20 with
                // arg2 0 resets the adapter and shows an error dialog if an adapter exists; a
                // nonzero arg2 posts a DispatchTask after 150 ms and marks resumed. Code 13 shows
                // the message text, or a fallback string when the text is null.
                if (what == Database.getInstance().getCode(17)) {
                    if (arg1 == Database.getInstance().getCode(21)) {
                        ReflectionBridge holder = selectionPanel.holder;
                        holder.visible = true;
                        ((StatusView) holder.view).setVisibility(0);
                        selectionPanel.recyclerView.setVisibility(4);
                        selectionPanel.refresh(selectionPanel.holder.visible);
                    } else if (arg1 == Database.getInstance().getCode(20)) {
                        selectionPanel.holder.setVisible(true);
                        if (arg2 == 0) {
                            BaseSelectionAdapter adapter = selectionPanel.adapter;
                            if (adapter != null) {
                                adapter.onAttachHook();
                                String errorText = selectionPanel.host.getLocalizedString(2131886272);
                                Database.getInstance().getCode(17);
                                selectionPanel.showErrorDialog(errorText);
                                selectionPanel.refresh(selectionPanel.holder.visible);
                            }
                        } else {
                            selectionPanel.recyclerView.postDelayed(new DispatchTask(27, this, musicLibrary), 150L);
                            resumed = true;
                        }
                    } else if (arg1 == Database.getInstance().getCode(13)) {
                        selectionPanel.holder.setVisible(true);
                        selectionPanel.adapter.onAttachHook();
                        selectionPanel.showErrorDialog(text == null ? selectionPanel.host.getLocalizedString(2131886255) : text);
                        selectionPanel.refresh(selectionPanel.holder.visible);
                    }
                } else if (what == Database.getInstance().getCode(16)) {
                    if (arg1 == Database.getInstance().getCode(21)) {
                        ReflectionBridge holder = selectionPanel.holder;
                        holder.visible = true;
                        ((StatusView) holder.view).setVisibility(0);
                    } else if (arg1 == Database.getInstance().getCode(20)) {
                        selectionPanel.holder.setVisible(false);
                        if (arg2 == 0) {
                            selectionPanel.adapter.onAttachHook();
                        } else {
                            ((AdListAdapter) selectionPanel.adapter).updateItems(6, musicLibrary.recentSongs);
                        }
                        resumed = true;
                    } else if (arg1 == Database.getInstance().getCode(13)) {
                        selectionPanel.holder.setVisible(false);
                        selectionPanel.adapter.onAttachHook();
                        selectionPanel.showErrorDialog(text == null ? selectionPanel.host.getLocalizedString(2131886255) : text);
                    }
                    selectionPanel.refresh(selectionPanel.holder.visible);
                }
                // On a resumed result with a host that is present and not paused, the player
                // service is rebound if the controller is disconnected, then the ad timer is
                // updated.
                if (resumed) {
                    BaseAdActivity adBackActivity = selectionPanel.host;
                    if (adBackActivity != null && !adBackActivity.paused) {
                        if (!NetworkApplication.instance.playbackController.isConnected()) {
                            NetworkApplication.instance.playbackController.app.bindPlayerService();
                        }
                        selectionPanel.host.updateAdTimer();
                    }
                }
                StringBuilder sb2 = new StringBuilder().append(selectionPanel.trace);
                selectionPanel.trace = d_2.l(NativeStrings.getInstance(), new int[]{}, sb2);
                return;
            }
            // Kind 13 runs only while recordState is 2 and what is 1111. Arg1 is the elapsed time
            // in milliseconds, and the view shows seconds and minutes padded below 10, plus hours
            // when nonzero.
            case 13: {
                RecorderActivity recorderActivity = (RecorderActivity) this.b;
                if (recorderActivity.recordState == 2 && msg.what == 1111) {
                    int elapsedMs = msg.arg1;
                    // Example: 3725000 ms gives 3725 s, which splits into 1 hour, 2 minutes (3725
                    // / 60 = 62, and 62 % 60 = 2) and 5 seconds.
                    int totalSeconds = elapsedMs / 1000;
                    int hours = totalSeconds / 3600;
                    int minutes = totalSeconds / 60 % 60;
                    int seconds = totalSeconds % 60;
                    // Right-to-left order (seconds, minutes, then hours) applies when the settings
                    // report RTL with a layout direction, or when the configuration's layout
                    // direction is 1 (RTL).
                    if (recorderActivity.settings.isRtl() && recorderActivity.settings.hasLayoutDirection()
                            || recorderActivity.getResources().getConfiguration().getLayoutDirection() == 1) {
                        TextView textView = recorderActivity.statusText;
                        StringBuilder sb = new StringBuilder()
                                .append(seconds < 10
                                        ? (Object) (NativeStrings.getInstance().decodeString("") + seconds)
                                        : (Object) Integer.valueOf(seconds))
                                .append(NativeStrings.getInstance().decodeBytes(new byte[]{}))
                                .append(minutes < 10
                                        ? (Object) (NativeStrings.getInstance().decodeString("") + minutes)
                                        : (Object) Integer.valueOf(minutes));
                        String hoursPart;
                        if (hours > 0) {
                            StringBuilder hoursBuilder = new StringBuilder();
                            NativeStrings strings = NativeStrings.getInstance();
                            hoursPart = hoursBuilder.append(hours > 10
                                    ? strings.decodeBytes(new byte[]{})
                                    : strings.decodeBytes(new byte[]{}))
                                    .append(hours).toString();
                        } else {
                            hoursPart = NativeStrings.getInstance().decodeString("");
                        }
                        textView.setText(sb.append(hoursPart).toString());
                    } else {
                        // Otherwise the order is hours, minutes, seconds. Because the next tick is
                        // posted only from inside the recordState check, the timer stops once
                        // recording leaves state 2.
                        TextView textView = recorderActivity.statusText;
                        StringBuilder sb = new StringBuilder();
                        d_2.y("", sb);
                        String hoursPart;
                        if (hours > 0) {
                            StringBuilder hoursBuilder = new StringBuilder();
                            String suffix;
                            if (hours > 10) {
                                hoursBuilder.append(hours);
                                suffix = NativeStrings.getInstance().decodeBytes(new byte[]{});
                            } else {
                                suffix = d_2.s(NativeStrings.getInstance(), new int[]{}, hoursBuilder, hours)
                                        .decodeInts(new int[]{});
                            }
                            hoursPart = hoursBuilder.append(suffix).toString();
                        } else {
                            hoursPart = NativeStrings.getInstance().decodeString("");
                        }
                        textView.setText(sb.append(hoursPart)
                                .append(minutes < 10
                                        ? (Object) (NativeStrings.getInstance().decodeInts(new int[]{}) + minutes)
                                        : (Object) Integer.valueOf(minutes))
                                .append(NativeStrings.getInstance().decodeInts(new int[]{}))
                                .append(seconds < 10
                                        ? (Object) (NativeStrings.getInstance().decodeBytes(new byte[]{}) + seconds)
                                        : (Object) Integer.valueOf(seconds)).toString());
                    }
                    // Tick again in one second with the elapsed time advanced
                    recorderActivity.uiHandler.sendMessageDelayed(Message.obtain(this, 1111, elapsedMs + 1000, 0), 1000);
                    return;
                }
                return;
            }
            // Kind 14 stores arg1 as outputType, shows a loading message, and starts a new
            // ClipExportThread of kind 2 with the obj CharSequence, keeping it in worker.
            case 14: {
                CharSequence charSequence = (CharSequence) msg.obj;
                DetailActivity trimmerActivity = (DetailActivity) this.b;
                trimmerActivity.outputType = msg.arg1;
                trimmerActivity.showLoading(trimmerActivity.getLocalizedString(2131886697));
                trimmerActivity.worker = new ClipExportThread(2, trimmerActivity, charSequence);
                trimmerActivity.worker.start();
                return;
            }
            // Kind 15 applies the same status codes as kind 12 to a PlaylistDetailActivity,
            // without tracing, dialogs or the resumed step. For code 17 with arg1 20 and a nonzero
            // arg2, it prepares the adapter, loads recentSongs as type 5 and shows the list.
            case 15: {
                int what = msg.what;
                int arg1 = msg.arg1;
                int arg2 = msg.arg2;
                Object obj = msg.obj;
                String text = obj == null ? null : obj.toString();
                MusicLibrary musicLibrary = NetworkApplication.instance.library;
                if (what == Database.getInstance().getCode(17)) {
                    if (arg1 == Database.getInstance().getCode(21)) {
                        ((PlaylistDetailActivity) this.b).listView.setVisibility(4);
                    } else if (arg1 == Database.getInstance().getCode(20)) {
                        if (arg2 == 0) {
                            ((PlaylistDetailActivity) this.b).adapter.onAttachHook();
                        } else if (((PlaylistDetailActivity) this.b).adapter != null) {
                            ((PlaylistDetailActivity) this.b).adapter.onPrepare();
                            ((PlaylistDetailActivity) this.b).adapter.updateItems(5, musicLibrary.recentSongs);
                            ((PlaylistDetailActivity) this.b).listView.setVisibility(0);
                        }
                    } else if (arg1 == Database.getInstance().getCode(13)) {
                        ((PlaylistDetailActivity) this.b).adapter.onAttachHook();
                        if (text == null) {
                            ((PlaylistDetailActivity) this.b).getLocalizedString(2131886255);
                        }
                    }
                } else if (what == Database.getInstance().getCode(16) && arg1 != Database.getInstance().getCode(21)) {
                    if (arg1 == Database.getInstance().getCode(20)) {
                        if (arg2 == 0) {
                            ((PlaylistDetailActivity) this.b).adapter.onAttachHook();
                        } else {
                            ((PlaylistDetailActivity) this.b).adapter.updateItems(6, musicLibrary.recentSongs);
                        }
                    } else if (arg1 == Database.getInstance().getCode(13)) {
                        ((PlaylistDetailActivity) this.b).adapter.onAttachHook();
                    }
                }
                return;
            }
            // Kinds with no case, including 10, fall through to Handler's default handleMessage.
            default:
                super.handleMessage(msg);
                return;
        }
    }

    /**
     * Binds to the calling thread's Looper through Handler(), which throws if that thread has no
     * Looper.
     */
    public v_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    /**
     * An explicit looper lets a kind run its messages on a thread other than the creating one.
     */
    public v_2(Object target, Looper looper, int kind) {
        super(looper);
        this.a = kind;
        this.b = target;
    }

    /**
     * Kind 6 is fixed and tied to the main looper, so control-request callbacks are always
     * delivered on the main thread.
     */
    public v_2(ControlProvider mr2Provider) {
        super(Looper.getMainLooper());
        this.a = 6;
        this.b = mr2Provider;
    }

    /**
     * Kind 10 with a callback: Handler.dispatchMessage offers each message to the callback first
     * and reaches handleMessage only when the callback returns false.
     */
    public v_2(Looper looper, HandlerCallback callback) {
        super(looper, callback);
        this.a = 10;
        this.b = Looper.getMainLooper();
    }

    /**
     * Kind 10 without a callback; because kind 10 has no case, handleMessage ends in Handler's
     * default.
     */
    public v_2(Looper looper) {
        super(looper);
        this.a = 10;
        this.b = Looper.getMainLooper();
    }
}
