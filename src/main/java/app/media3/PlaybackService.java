/*
 * Runs an abstract audio playback service that keeps one current track, a PlaybackController
 * wrapping the player, a media session and a set of playback listeners in step. playTrack picks
 * the track, matches the controller state to the queue mode, publishes metadata and hands loading
 * to a SourceOpener. resumePlayback, suspendPlayback, stopPlayback and setFadeLevel then act on
 * the controller's player. A nonzero currentId blocks pauses, seeks and most new plays. Changes
 * are reported through notifyPlaybackState to the listeners held by the shared NetworkApplication
 * instance, and to the session through updateMetadata. Subclasses supply resource release, queue
 * and artwork handling.
 */
package app.media3;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.format.DateUtils;

import app.trace.ActionReceiver;

import app.audio.recognition.ui.screen.page.NetworkApplication;


import app.media.bluetooth.BluetoothRouteManager;
import app.media.bluetooth.MediaTrack;

import com.google.android.gms.internal.ads.zl0;

import compat.AudioFocusHelper;

import app.content.AppUtils;
import app.content.EntryList;

import app.download.UriCopyTask;

import dynamite.loader.MediaFileManager;

import app.media2.UriHelper;


import app.cache.MediaItem;
import ads.banner.controller.NotifierController;

import app.content.MediaEntry;

import player.PlaybackController;

import app.net.AudioHeadsetReceiver;

import app.request.PendingRequest;

import upw3.h7l.i.cfymk.xc.x5ksg.MusicService;

import app.settings.AppSettings;

import app.tasks2.DispatchTask;

import app.diskcache.ImageRequest;
import app.thumbnail.ThumbnailLoader;

import app.util.CommonUtils;
import util.nativestrings.NativeStrings;

import app.work.TaskScheduler;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public abstract class PlaybackService extends Service implements AudioManager.OnAudioFocusChangeListener {

    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
    }

    public final String logTag;

    public BluetoothRouteManager mediaNotifier;
    /**
     * Taken from the settings level in onCreate, with any negative level replaced by 3.
     */
    public int pauseMode;
    public Object pendingCallback = null;
    /**
     * Set to the new track's id in playTrack and reset to 0 in stopPlayback; while it is nonzero,
     * suspendPlayback, setFadeLevel and most playTrack calls refuse to act.
     */
    public volatile long currentId;
    public long lastPosition;
    // action receiver
    public ActionReceiver headsetReceiver;
    public AudioHeadsetReceiver secondReceiver;
    public final NetworkApplication config;
    /**
     * The opener loading the current track; playTrack and stopPlayback call onStart on the
     * previous one before it is replaced or released.
     */
    public SourceOpener currentPlayer = null;
    public long bufferTime;

    public MediaItem currentSource;
    public boolean isForeground;
    public boolean paused;
    /**
     * Guards against queuing a second MSG_HANDLERS_ACTIVE message when playTrack runs after
     * onCreate has already scheduled one.
     */
    public boolean handlerScheduled;
    // cleared when the current track's source could not be opened
    public boolean active;

    public EntryList trackList;
    public final MediaSessionCallback sessionCallback;

    public MediaItem currentTrack;
    public AudioManager audioManager;
    // audio headset
    public AudioHeadsetReceiver noisyReceiver;
    // media button
    public ComponentName mediaButtonName;
    public PlaybackController playbackController;
    public android.support.v4.media.session.i0_2 mediaSession;
    /**
     * Set only when a focus loss paused the player, so that a later focus gain resumes playback
     * only in that case and never after a pause the user chose.
     */
    public boolean pausedByFocus;
    public final Handler mainHandler;
    /**
     * Holds the last seek position in milliseconds; playTrack resets it to 0 and setFadeLevel also
     * saves it per track for long tracks.
     */
    public int fadeLevel;
    public AudioFocusRequest audioFocusRequest;
    public int serviceState;
    // duration of the current track, set once its player has started
    public int startCount;

    /**
     * What is sent to mainHandler, and handled by PlayerMessageHandler: MSG_DATA_READY after
     * resume or a cached-art refresh, MSG_HANDLERS_ACTIVE one second after creation or the first
     * play.
     */
    private static final int MSG_DATA_READY = 123;
    private static final int MSG_HANDLERS_ACTIVE = 2334;

    // album art
    public Bitmap albumArt;

    /**
     * Reads NetworkApplication.instance when the service is constructed, so the application object
     * must exist first; the handler runs PlayerMessageHandler on the main looper no matter which
     * thread builds the service.
     */
    public PlaybackService() {
        this.logTag = getClass().getSimpleName();
        handlerScheduled = false;
        isForeground = false;
        paused = false;
        pausedByFocus = false;
        pauseMode = 3;
        fadeLevel = 0;
        currentSource = null;
        currentId = 0;
        lastPosition = 0;
        audioManager = null;
        audioFocusRequest = null;
        noisyReceiver = null;
        mediaNotifier = null;
        mediaButtonName = null;
        playbackController = null;
        currentTrack = null;
        mediaSession = null;
        currentPlayer = null;
        bufferTime = 0;
        headsetReceiver = null;
        secondReceiver = null;
        config = NetworkApplication.instance;
        sessionCallback = new MediaSessionCallback(this);
        mainHandler = new Handler(Looper.getMainLooper(), new PlayerMessageHandler(this));
    }

    // current position, or 0 while a track is pending or the player is not ready
    public final int getFadeLevel() {
        if (!hasActiveTrack() && playbackController.isReady()) {
            return fadeLevel;
        }
        return 0;
    }

    /**
     * Lazily creates the route manager, the headset and noisy receiver, the controller state and
     * the audio manager; each part is built only once, so repeated calls, such as those in the
     * error paths of suspendPlayback and resumePlayback, rebuild only what is missing.
     */
    public void setUpSession() {
        if (mediaNotifier == null) {
            mediaNotifier = new BluetoothRouteManager();
        }
        if (noisyReceiver == null) {
            // The receiver is registered through its own player context and listens for noisy
            // output, wired headset plugs and Bluetooth link or headset profile changes.
            noisyReceiver = new AudioHeadsetReceiver(this, 0);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.media.AUDIO_BECOMING_NOISY");
            filter.addAction("android.intent.action.HEADSET_PLUG");
            filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
            filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
            filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
            if (Build.VERSION.SDK_INT >= 26) {
                noisyReceiver.player.registerReceiver(noisyReceiver, filter, 4);
            } else {
                noisyReceiver.player.registerReceiver(noisyReceiver, filter);
            }
        }
        // A queue mode of 5 is used only for media-type tracks; for example, queueMode 5 with a
        // plain file track gives the controller state 2.
        if (!playbackController.isReady()) {
            int state = AppSettings.getInstance().queueMode;
            if (!MediaFileManager.getInstance().isMediaType(currentTrack) && state == 5) {
                state = 2;
            }
            playbackController.setState(state);
        }
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (Build.VERSION.SDK_INT >= 26 && audioFocusRequest == null) {
                androidx.appcompat.app.c0_2.p();
                // On API 26 and later, focus is requested through a stored AudioFocusRequest for
                // music content with media usage on the music stream, with this service as the
                // listener.
                audioFocusRequest = AudioFocusHelper.newBuilder().setOnAudioFocusChangeListener(this).setAudioAttributes(new AudioAttributes.Builder().setContentType(2).setUsage(1).setLegacyStreamType(3).build()).build();
            }
            IntentFilter filter1 = new IntentFilter();
            filter1.addAction("android.intent.action.MEDIA_BUTTON");
            if (Build.VERSION.SDK_INT >= 26) {
                registerReceiver(null, filter1, 4);
            } else {
                registerReceiver(null, filter1);
            }
            // Media button broadcasts are routed to BaseReceiver through a pending broadcast
            // intent, which DispatchTask receives on the main thread.
            if (mediaButtonName == null) {
                mediaButtonName = new ComponentName(this, BaseReceiver.class);
            }
            Intent intent = new Intent("android.intent.action.MEDIA_BUTTON");
            intent.setComponent(mediaButtonName);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 67108864);
            new Handler(Looper.getMainLooper()).post(new DispatchTask(24, this, pendingIntent));
        }
    }

    // publishes the state to the registered controller callbacks and to the framework session
    public final void updatePlaybackState(int state) {
        // Only two session states come out of this: an input of 1 becomes paused (2), any other
        // input becomes playing (3). The position comes from getFadeLevel and the update time from
        // elapsedRealtime.
        ArrayList customActions = new ArrayList();
        if (state == 1) state = 2;
        else state = 3;
        PlaybackStateCompat playbackState = new PlaybackStateCompat(state, getFadeLevel(), 0, 0.0f, 823, 0, null, SystemClock.elapsedRealtime(), customActions, -1, null);
        android.support.v4.media.session.i0_2 session = mediaSession;
        if (session != null) {
            android.support.v4.media.session.z_2 sessionImpl = session.a;
            sessionImpl.g = playbackState;
            RemoteCallbackList remoteCallbackList = sessionImpl.f;
            // beginBroadcast returns the callback count, and the loop walks the indices downward
            // from count minus one to 0, ignoring callbacks whose process has died;
            // finishBroadcast must be called before the list can be broadcast to again.
            int index = remoteCallbackList.beginBroadcast();
            while (true) {
                index--;
                if (index >= 0) {
                    try {
                        ((android.support.v4.media.session.b_2) remoteCallbackList.getBroadcastItem(index)).T2(playbackState);
                    } catch (RemoteException e) {
                    }
                } else {
                    remoteCallbackList.finishBroadcast();
                    // The framework PlaybackState is built once from the compat fields and its
                    // custom actions, stored back on the compat object, and reused if the same
                    // object is published again.
                    if (playbackState.v == null) {
                        PlaybackState.Builder stateBuilder = android.support.v4.media.session.j0_2.d();
                        android.support.v4.media.session.j0_2.x(stateBuilder, playbackState.a, playbackState.b, playbackState.d, playbackState.q);
                        android.support.v4.media.session.j0_2.u(stateBuilder, playbackState.c);
                        android.support.v4.media.session.j0_2.s(stateBuilder, playbackState.n);
                        android.support.v4.media.session.j0_2.v(stateBuilder, playbackState.p);
                        Iterator it = playbackState.r.iterator();
                        while (it.hasNext()) {
                            PlaybackStateCompat.CustomAction customAction = (PlaybackStateCompat.CustomAction) it.next();
                            PlaybackState.CustomAction frameworkAction = customAction.n;
                            if (frameworkAction == null) {
                                PlaybackState.CustomAction.Builder actionBuilder = android.support.v4.media.session.j0_2.e(customAction.a, customAction.b, customAction.c);
                                android.support.v4.media.session.j0_2.w(actionBuilder, customAction.d);
                                frameworkAction = android.support.v4.media.session.j0_2.b(actionBuilder);
                            }
                            android.support.v4.media.session.j0_2.a(stateBuilder, frameworkAction);
                        }
                        android.support.v4.media.session.j0_2.t(stateBuilder, playbackState.s);
                        android.support.v4.media.session.k0_2.b(stateBuilder, playbackState.t);
                        playbackState.v = android.support.v4.media.session.j0_2.c(stateBuilder);
                    }
                    sessionImpl.a.setPlaybackState(playbackState.v);
                    return;
                }
            }
        }
    }

    public abstract void restartPlayback();

    /**
     * True while currentId is nonzero, that is from playTrack until stopPlayback clears it or
     * other code resets it.
     */
    public final boolean hasActiveTrack() {
        return currentId != 0L;
    }

    /**
     * True only when the controller is ready and its playing flag is set, which resumePlayback
     * sets and the pause and stop paths clear.
     */
    public final boolean hasAudioFocus() {
        PlaybackController playbackController = this.playbackController;
        return playbackController.isReady() && playbackController.isReady() && playbackController.playing;
    }

    public abstract boolean isBusy();

    public abstract boolean isReady();

    /**
     * Relies on the garbage collector to release resources for a service that was never destroyed;
     * onDestroy and onUnbind release them directly.
     */
    @Override
    public final void finalize() throws Throwable {
        releaseResources();
        super.finalize();
    }

    /**
     * Pass -1 to republish metadata without touching the session state; 0 publishes playing and 1
     * publishes paused through updatePlaybackState.
     */
    public final void updateMetadata(int flags) {
        MediaItem mediaItem = currentTrack;
        if (mediaItem != null && mediaSession != null) {
            try {
                if (flags != -1) {
                    updatePlaybackState(flags);
                }
                android.support.v4.media.f_2 metadataBuilder = new android.support.v4.media.f_2();
                Bundle bundle = metadataBuilder.a;
                metadataBuilder.c("android.media.metadata.ARTIST", mediaItem.category);
                metadataBuilder.c("android.media.metadata.ALBUM", mediaItem.filePath);
                metadataBuilder.c("android.media.metadata.TITLE", mediaItem.title);
                metadataBuilder.b(currentTrack.dateModified);
                try {
                    Reference reference = currentTrack.viewRef;
                    // Album art is attached only while the weak or soft reference still holds a
                    // bitmap; if building it runs out of memory, a collection is requested and the
                    // metadata is sent again from the same bundle.
                    if (reference != null && reference.get() != null) {
                        metadataBuilder.a("android.media.metadata.ALBUM_ART", (Bitmap) currentTrack.viewRef.get());
                    }
                    mediaSession.c(new MediaMetadataCompat(bundle));
                    return;
                } catch (OutOfMemoryError e2) {
                    System.gc();
                    mediaSession.c(new MediaMetadataCompat(bundle));
                    return;
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                return;
            }
        }
    }

    /**
     * For example, a file track whose dateModified is 600000 counts as long, while a track of type
     * 5 never does whatever its value.
     */
    public final boolean isLongTrack() {
        MediaItem mediaItem = currentTrack;
        return mediaItem != null && mediaItem.type != 5 && mediaItem.dateModified >= 600000L;
    }

    public final void notifyState(int i) {
        notifyPlaybackState(i);
    }

    public abstract void prepareNext();

    public abstract void releaseResources();

    /**
     * Tells the current opener to stop, releases the player, clears currentId and the saved
     * position so new plays and seeks are allowed again, then notifies listeners with event 3 and
     * shows a toast.
     */
    public final void stopPlayback() {
        SourceOpener sourceOpener = currentPlayer;
        if (sourceOpener != null) {
            sourceOpener.onStart();
        }
        releaseResources();
        currentId = 0;
        fadeLevel = 0;
        notifyPlaybackState(3);
        CommonUtils.showToast(this, 1, config.getLocalizedString(2131886255));
    }

    /**
     * Starts playback of mediaItem, or of the library's first entry when mediaItem is null. The
     * int argument is logged on entry and then reused as a stop-failure flag.
     */
    public final void playTrack(MediaItem mediaItem, int i) {
        MediaItem track = mediaItem;
        String tag = logTag;
        StringBuilder builder = new StringBuilder();
        AppUtils.logLong(tag, builder.append(android.support.v4.media.d_2.s(NativeStrings.getInstance(), new int[]{}, builder, i)
                .decodeInts(new int[]{})).append(hasActiveTrack()).toString());
        check: {
            // While a track is pending, the call is refused with a log entry and a toast, unless
            // the current track has type 5 and the new item is a media type; only that case falls
            // through.
            if (hasActiveTrack()) {
                MediaFileManager.getInstance();
                MediaItem current = this.currentTrack;
                // a running stream may only be replaced by another media-type item
                if (current.type == 5) {
                    if (MediaFileManager.getInstance().isMediaType(mediaItem)) {
                        break check;
                    }
                }
                String prefix = NativeStrings.getInstance().decodeInts(new int[]{});
                String message = android.support.v4.media.d_2.m(this.currentTrack != null
                        ? android.support.v4.media.d_2.m(prefix).append(this.currentTrack.toString()).toString() : prefix)
                        .append(NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[]{})))
                        .append(currentId).toString();
                try {
                    // Scans the library tracks for the pending id only to extend the log message;
                    // a failure during the scan is printed and ignored.
                    Iterator it = NetworkApplication.instance.library.tracks.iterator();
                    while (it.hasNext()) {
                        if (((MediaTrack) it.next()).id == currentId) {
                            message = message + NativeStrings.getInstance()
                                    .decodeString(NativeStrings.getInstance().decodeInts(new int[]{}));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppUtils.logLong(logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}) + message);
                CommonUtils.showToast(this, 1, NetworkApplication.instance.getLocalizedString(2131886258));
                return;
            }
        }
        fadeLevel = 0;
        lastPosition = 0;
        // If the player is playing it is stopped first; if stop throws, resources are released,
        // listeners still get event 3, and the new track is not started.
        if (hasAudioFocus()) {
            PlaybackController controller = this.playbackController;
            controller.playing = false;
            try {
                controller.player.stop();
                i = 0;
            } catch (Exception e3) {
                e3.printStackTrace();
                ((PlaybackService) controller.host).releaseResources();
                i = 1;
            }
            notifyPlaybackState(3);
            if (i != 0) {
                return;
            }
        }
        // A null request falls back to the first entry of the library, and the call returns
        // without changes when the library is empty.
        if (track == null) {
            EntryList entries = config.library.loadEntries(track, null);
            if (entries.size() == 0) {
                return;
            }
            track = (MediaItem) entries.get(0);
        }
        MediaItem previousTrack = this.currentTrack;
        // Clears the outgoing track's art reference so its bitmap is not kept alive by the old
        // item.
        if (previousTrack != null && previousTrack.viewRef != null) {
            previousTrack.viewRef.clear();
        }
        if (this.currentPlayer != null) {
            this.currentPlayer.onStart();
        }
        // Aligns the controller with the queue mode before the new track loads: media-type tracks
        // take the queue mode as is; other tracks leave state 5 for 2, or when the mode differs
        // take 2 for modes 2 and 5 and 1 otherwise. For example, a plain track, state 1 and mode 5
        // give a reset and state 2.
        if (this.playbackController.isReady()) {
            AppUtils.logLong(logTag, NativeStrings.getInstance().decodeInts(new int[]{}) + track.type
                    + NativeStrings.getInstance().decodeBytes(new byte[]{}) + AppSettings.getInstance().queueMode);
            int queueMode = AppSettings.getInstance().queueMode;
            if (MediaFileManager.getInstance().isMediaType(track)) {
                if (queueMode != this.playbackController.getState()) {
                    this.playbackController.reset();
                    this.playbackController.setState(queueMode);
                }
            } else if (this.playbackController.getState() == 5) {
                this.playbackController.reset();
                this.playbackController.setState(2);
            } else if (queueMode != this.playbackController.getState()) {
                this.playbackController.reset();
                if (queueMode == 2 || queueMode == 5) {
                    this.playbackController.setState(2);
                } else {
                    this.playbackController.setState(1);
                }
            }
        }
        AppUtils.logLong(logTag, NativeStrings.getInstance().decodeBytes(new byte[]{}) + this.playbackController.getState());
        this.currentTrack = track;
        // Saves the key of the last played track so it can be restored, except for type 5 and type
        // 100 items; a null key removes the stored entry.
        if (!(track.type == 5) && !(this.currentTrack.type == 100)) {
            PendingRequest instance = PendingRequest.getInstance();
            String trackKey = this.currentTrack.key;
            if (trackKey != null) {
                ((SharedPreferences) instance.prefs).edit().putString((String) instance.key, trackKey).apply();
            } else {
                ((SharedPreferences) instance.prefs).edit().remove((String) instance.key).apply();
            }
        }
        // From here on the track counts as pending, so other plays, seeks and pauses are refused
        // until currentId is cleared.
        this.currentId = this.currentTrack.id;
        notifyPlaybackState(6);
        updateArtwork(null, true);
        loadAlbumArt(true);
        // Publishes the new metadata with the session state set to playing, before the source has
        // loaded.
        updateMetadata(0);
        AppUtils.logLong(logTag, NativeStrings.getInstance().decodeInts(new int[]{}) + this.playbackController.getState());
        // The cast requires every concrete subclass to be MusicService; any other subclass fails
        // here with a ClassCastException.
        MusicService service = (MusicService) this;
        SourceOpener sourceOpener;
        // Type 5 items are opened by a UriCopyTask and all others by a UriFallbackTask.
        if (track.type == 5) {
            sourceOpener = new UriCopyTask(service, track);
        } else {
            sourceOpener = new UriFallbackTask(service, track);
        }
        this.currentPlayer = sourceOpener;
        String label = sourceOpener.getLabel();
        sourceOpener.log.append(label).append(NativeStrings.getInstance().decodeInts(new int[]{}));
        MediaItem request = sourceOpener.request;
        // Loading starts only if the opener's request is still the host's current track, so an
        // opener built for a track that has since been replaced does not start.
        if (request != null && request == sourceOpener.host.currentTrack) {
            sourceOpener.startLoading();
        }
        if (!handlerScheduled) {
            mainHandler.sendEmptyMessageDelayed(MSG_HANDLERS_ACTIVE, DateUtils.SECOND_IN_MILLIS);
            handlerScheduled = true;
        }
    }

    /**
     * Pauses the player when it is playing and gives up audio focus; does nothing but toast while
     * a track is pending.
     */
    public final void suspendPlayback() {
        String tag = logTag;
        AppUtils.logLong(tag, NativeStrings.getInstance().decodeString(""));
        if (hasActiveTrack()) {
            CommonUtils.showToast(this, 1, NetworkApplication.instance.getLocalizedString(2131886258));
            return;
        }
        try {
            if (hasAudioFocus()) {
                if (audioManager != null) {
                    if (Build.VERSION.SDK_INT >= 26 && audioFocusRequest != null) {
                        androidx.appcompat.app.c0_2.u(audioManager, audioFocusRequest);
                    } else {
                        audioManager.abandonAudioFocus(this);
                    }
                }
                AppUtils.logLong(tag, NativeStrings.getInstance().decodeInts(new int[]{}));
                PlaybackController playbackController = this.playbackController;
                playbackController.player.pause();
                playbackController.playing = false;
                loadAlbumArt(false);
                // Publishes paused to the session, since 1 maps to the paused state in
                // updatePlaybackState.
                updateMetadata(1);
                updateArtwork(null, false);
                notifyPlaybackState(4);
            }
        } catch (Exception e2) {
            // On any failure the pending data message is dropped, the player is released and
            // setUpSession rebuilds what is missing, then listeners get event 3.
            e2.printStackTrace();
            mainHandler.removeMessages(MSG_DATA_READY);
            releaseResources();
            setUpSession();
            notifyPlaybackState(3);
        }
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Permanent or transient focus loss while playing pauses playback and marks it as paused
        // by focus; a gain resumes only after such a pause, and any other change, such as a
        // ducking request, is ignored.
        if (focusChange != -2 && focusChange != -1) {
            if (focusChange == 1) {
                if (pausedByFocus) {
                    resumePlayback();
                }
                pausedByFocus = false;
            }
            return;
        }
        if (hasAudioFocus()) {
            suspendPlayback();
            pausedByFocus = true;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        serviceState = 0;
        // The controller must exist before setQueue runs, since queue handling in subclasses may
        // use it.
        int level = pauseMode = app.media3.AppSettings.getInstance().level;
        playbackController = new PlaybackController(this);
        if (level < 0) {
            pauseMode = 3;
        }
        UriHelper helper = config.library;
        if (helper != null) {
            setQueue(helper.queueTracks, null);
        }
        EntryList list = this.trackList;
        if (list != null) {
            list.size();
        }
        // Schedules the first periodic handler message and sets the flag, so playTrack will not
        // schedule a second one.
        mainHandler.sendEmptyMessageDelayed(MSG_HANDLERS_ACTIVE, DateUtils.SECOND_IN_MILLIS);
        handlerScheduled = true;
    }

    @Override
    public final void onDestroy() {
        // Releases the player first, then unregisters each receiver that was registered and clears
        // its field; listeners get event 7 and every pending handler message is removed so none
        // runs after destruction.
        releaseResources();
        AudioHeadsetReceiver receiver = this.noisyReceiver;
        if (receiver != null) {
            try {
                receiver.player.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            receiver.player = null;
            this.noisyReceiver = null;
        }
        ActionReceiver actionReceiver = headsetReceiver;
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
            headsetReceiver = null;
        }
        AudioHeadsetReceiver other = secondReceiver;
        if (other != null) {
            unregisterReceiver(other);
            secondReceiver = null;
        }
        notifyPlaybackState(7);
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Returning 1 (START_STICKY) asks the system to recreate the service after it is killed.
        return 1;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        // Returning false means onRebind is not called when a client binds again.
        releaseResources();
        return false;
    }

    /**
     * Starts the player, publishes playing metadata, sends MSG_DATA_READY and notifies listeners
     * with event 2, then requests audio focus last; if focus is requested through an
     * AudioFocusRequest, the method returns right after the request.
     */
    public final void resumePlayback() {
        try {
            AppUtils.logLong(logTag, NativeStrings.getInstance().decodeString(""));
            PlaybackController controller = playbackController;
            controller.player.start();
            controller.playing = true;
            loadAlbumArt(false);
            updateMetadata(0);
            updateArtwork(null, false);
            mainHandler.sendEmptyMessage(MSG_DATA_READY);
            notifyPlaybackState(2);
            if (audioManager != null) {
                if (audioFocusRequest != null && Build.VERSION.SDK_INT >= 26) {
                    AudioFocusHelper.requestFocus(audioManager, audioFocusRequest);
                    return;
                }
                // Before API 26, or without a stored request, focus is requested on the music
                // stream with a full gain.
                audioManager.requestAudioFocus(this, 3, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mainHandler.removeMessages(MSG_DATA_READY);
            releaseResources();
            setUpSession();
            notifyPlaybackState(3);
        }
    }

    // plays the current track on from where it was paused
    public final void replayCurrent() {
        resumePlayback();
    }

    /**
     * Seeks only when no track is pending and the controller is ready; otherwise the position is
     * ignored.
     */
    public final void setFadeLevel(int position) {
        if (!hasActiveTrack() && playbackController != null && playbackController.isReady()) {
            playbackController.player.seekTo(position);
            fadeLevel = position;
            AppUtils.logLong(logTag, NativeStrings.getInstance().decodeInts(new int[]{}) + isLongTrack()
                    + NativeStrings.getInstance().decodeBytes(new byte[]{}) + this.currentTrack.key);
            // Long tracks keep their position in preferences under the track key, so a later call
            // overwrites the saved value for that track.
            if (isLongTrack()) {
                PendingRequest instance = PendingRequest.getInstance();
                ((SharedPreferences) instance.prefs).edit().putInt(this.currentTrack.key, this.fadeLevel).apply();
            }
        }
    }

    /**
     * Event codes sent in this class: 2 resume, 3 stop or failure, 4 pause or track change, 6 new
     * track, 7 destroy. Nothing is sent while currentTrack is null.
     */
    public final void notifyPlaybackState(int eventType) {
        String tag = logTag;
        AppUtils.logLong(tag, NativeStrings.getInstance().decodeBytes(new byte[]{}) + eventType);
        HashSet<PlaybackEventListener> hashSet = config.listeners;
        if (this.currentTrack != null && hashSet != null) {
            // Listeners must not be added to or removed from this set from inside onPlaybackEvent,
            // because the iterator would then throw ConcurrentModificationException.
            for (PlaybackEventListener next : hashSet) {
                AppUtils.logLong(tag, NativeStrings.getInstance().decodeInts(new int[]{}) + next);
                next.onPlaybackEvent(this.currentTrack, eventType);
            }
        }
    }

    /**
     * With true, an image request for the track's content URI is sent to the thumbnail loader with
     * mainHandler attached; with false, no new load starts and MSG_DATA_READY is sent at once.
     */
    public final void loadAlbumArt(boolean z) {
        if (currentTrack != null) {
            if (z) {
                ThumbnailLoader loader = ThumbnailLoader.getInstance();
                Uri uri = currentTrack.getContentUri(true);
                MediaItem track = currentTrack;
                loader.resolveRequest(new ImageRequest(uri, mainHandler, track, track.type, 2));
            } else {
                mainHandler.sendEmptyMessage(MSG_DATA_READY);
            }
        }
    }

    /**
     * Replaces the current track without touching currentId, the opener or the player, and reports
     * it with event 4.
     */
    public final void setTrack(MediaItem newItem) {
        AppUtils.logLong(logTag, NativeStrings.getInstance().decodeInts(new int[]{}) + newItem);
        currentTrack = newItem;
        notifyPlaybackState(4);
    }

    /**
     * Submits a notifier task built from this service and status, passing whether album art is
     * present; running out of memory while submitting is printed and ignored.
     */
    public final void startArtLoading(int status) {
        if (currentTrack == null) {
            return;
        }
        TaskScheduler taskScheduler = TaskScheduler.getInstance();
        androidx.recyclerview.widget.c_2 task = new androidx.recyclerview.widget.c_2(new zl0(this, status, 19));
        boolean albumArtAvailable = this.albumArt != null;
        try {
            ((NotifierController) taskScheduler.notifier).submit(task, albumArtAvailable,
                    NativeStrings.getInstance().decodeInts(new int[]{}));
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Registers the receiver for stop, resume, pause, next, rewind and forward actions only
        // once, on first use; onDestroy unregisters it.
        if (headsetReceiver == null) {
            headsetReceiver = new ActionReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ActionReceiver.ACTION_STOP);
            filter.addAction(ActionReceiver.ACTION_RESUME);
            filter.addAction(ActionReceiver.ACTION_PAUSE);
            filter.addAction(ActionReceiver.ACTION_NEXT);
            filter.addAction(ActionReceiver.ACTION_REWIND);
            filter.addAction(ActionReceiver.ACTION_FORWARD);
            if (Build.VERSION.SDK_INT >= 26) {
                registerReceiver(headsetReceiver, filter, 4);
            } else {
                registerReceiver(headsetReceiver, filter);
            }
        }
    }

    public abstract String resolveLabel(String s);

    public abstract void setQueue(EntryList entryList, MediaItem mediaEntry);

    public abstract void updateArtwork(Bitmap bitmap, boolean z);
}
