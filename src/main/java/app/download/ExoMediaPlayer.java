/*
 * Wraps a player engine behind the AbstractMediaPlayer interface. setListener builds a PlayerImpl
 * on the main looper, with a GainAudioProcessor for per-channel volume. setSourceUri or
 * setSourcePath turns a location into a ProgressiveSource held in mediaSource, and loadSource
 * hands that source to the engine to prepare. The playback controls then forward to the player,
 * and releasePlayer releases it and clears the shared fields. setListener must run first, since it
 * creates debugLog and player, which the source setters and controls dereference, and loadSource
 * needs mediaSource set by a source setter.
 */
package app.download;

import app.media.Clock;

import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.analytics.AnalyticsCollector;
import app.audio.AudioAttributes;
import app.audio2.GainAudioProcessor;
import app.core.BufferAllocator;
import app.core.CachingFactory;
import app.core.LoadErrorPolicy;
import app.events.EventDispatcher;
import app.extractor.ExtractorProvider;
import app.content.AppUtils;
import app.media3.AudioEffectFactory;
import app.media3.MessageForwarder;
import app.media3.PlaybackCallback;
import app.media3.PlaybackService;
import app.player.BaseRenderer;
import app.player.DefaultLoadControl;
import app.player.EventAction;
import app.player.ListenerProxy;
import app.player.PlaybackInfo;
import app.player.PlaybackParameters;
import app.player.PlaybackSnapshot;
import app.player.PlayerBuilder;
import app.player.PlayerEngine;
import app.player.PlayerImpl;
import app.player.PlayerMessage;
import app.player.Renderer;
import app.session.ListenerEntry;
import app.session.ListenerHolder;
import app.session.MediaSourceBase;
import app.session.ProgressiveSource;
import app.time.Clocks;
import app.util3.Util;
import app.util4.Assertions;
import app.work.QueryCache;
import app.work.QueryCallbackRecord;
import media.base.AbstractMediaPlayer;

import java.io.File;
import java.io.FileDescriptor;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.NativeStrings;

public final class ExoMediaPlayer extends AbstractMediaPlayer {
    /**
     * Set by setSourceUri or setSourcePath, read by loadSource and cleared by releasePlayer.
     */
    public ProgressiveSource mediaSource;
    public PlayerImpl player;
    /**
     * Created in setListener; setVolume writes its gains and setCallback its listener, so both
     * rely on setListener having run.
     */
    public GainAudioProcessor channelMixer;

    public final String tag = ExoMediaPlayer.class.getSimpleName();

    public int sourceIndex = 0;
    /**
     * Null until setListener replaces it with a fresh builder; every source setter and
     * releasePlayer append to it.
     */
    public StringBuilder debugLog;
    /**
     * Holds the forwarder passed to loadSource.
     */
    public Handler.Callback callback2 = null;
    public String userAgent = NativeStrings.getInstance().decodeString("");

    /**
     * Passes 2 to the base class and installs an AudioEffectFactory bound to this player as
     * dataSource, which releasePlayer releases.
     */
    public ExoMediaPlayer() {
        super(2);
        dataSource = new AudioEffectFactory(this);
        source = NativeStrings.getInstance().decodeInts(new int[]{});
    }

    /**
     * Builds a progressive source for one URI from a caching factory, an extractor provider, a
     * LoadErrorPolicy of 0 and the default clock; no loading starts until loadSource hands it to
     * the engine.
     */
    public static ProgressiveSource buildMediaSource(Uri uri) {

        CachingFactory dataSourceFactory = new CachingFactory(NativeStrings.getInstance().decodeString(""));

        QueryCache cach = (QueryCache) dataSourceFactory.cache;
        // The cache is locked so that clearing its cached value and adding the parameter entry
        // happen as one step for other code synchronizing on the same object.
        synchronized (cach) {
            cach.cachedValue = null;
            ((Map)cach.params).put(NativeStrings.getInstance().decodeBytes(new byte[]{}),NativeStrings.getInstance().decodeBytes(new byte[]{}));
        }

        QueryCallbackRecord ds = new QueryCallbackRecord(NetworkApplication.instance,dataSourceFactory);
        ExtractorProvider extractorsFactory = new ExtractorProvider();
        LoadErrorPolicy loadErrorHandlingPolicy = new LoadErrorPolicy(0);
        Clock clock = Clocks.DEFAULT;
        // 1048576 = 1024 × 1024 bytes.
        int continueLoadingCheckIntervalBytes = 1048576;
        ProgressiveSource source = new ProgressiveSource(uri,ds,extractorsFactory, clock,loadErrorHandlingPolicy,continueLoadingCheckIntervalBytes);

        return source;
    }

    /**
     * Rebuilds the player from scratch for a service: it releases any earlier player, creates a
     * track selector, mixer and renderers factory, builds a PlayerImpl, applies audio attributes
     * and registers two listeners.
     */
    @Override
    public final void setListener(PlaybackService service) {
        listener = service;
        StringBuilder log = debugLog = new StringBuilder();
        sourceIndex = 0;
        log.append(NativeStrings.getInstance().decodeInts(new int[]{}));
        // An earlier player is released before the field is overwritten, so a repeated call does
        // not leave the old one running.
        if (player != null) {
            debugLog.append(NativeStrings.getInstance().decodeInts(new int[]{}));
            player.release();
        }
        debugLog.append(NativeStrings.getInstance().decodeInts(new int[]{}));
        Clock trackSelectionFactory = new Clock();
        EventDispatcher trackSelector = new EventDispatcher(service, trackSelectionFactory);
        debugLog.append(NativeStrings.getInstance().decodeInts(new int[]{}));
        GainAudioProcessor mixer = channelMixer = new GainAudioProcessor();
        // A callback set before this mixer existed is carried over here; setCallback covers
        // callbacks set later.
        PlaybackCallback currentCallback = callback;
        if (currentCallback != null) {
            mixer.listener = currentCallback;
        }
        debugLog.append(NativeStrings.getInstance().decodeInts(new int[]{}));
        BufferAllocator allocator = new BufferAllocator();
        // Each check requires its first value to be at least its second: 2500 ≥ 0, 5000 ≥ 0,
        // 9000000 ≥ 2500 and 5000, and 18000000 ≥ 9000000.
        DefaultLoadControl.assertGreaterOrEqual(2500, 0, "bufferForPlaybackMs", "0");
        DefaultLoadControl.assertGreaterOrEqual(5000, 0, "bufferForPlaybackAfterRebufferMs", "0");
        DefaultLoadControl.assertGreaterOrEqual(9000000, 2500, "minBufferMs", "bufferForPlaybackMs");
        DefaultLoadControl.assertGreaterOrEqual(9000000, 5000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        DefaultLoadControl.assertGreaterOrEqual(18000000, 9000000, "maxBufferMs", "minBufferMs");
        // Built with the checked buffer settings; the instance itself is not kept.
        new DefaultLoadControl(allocator, 9000000, 9000000, 18000000, 2500, 5000, -1, true);
        PlayerFactory renderersFactory = new PlayerFactory(this, service);
        renderersFactory.extensionRendererMode = 0;
        PlayerBuilder playerBuilder = new PlayerBuilder(service, renderersFactory);
        // Every builder change is guarded by checkState on built, and built is set just before
        // construction so the builder cannot be changed or reused afterward.
        Assertions.checkState(!playerBuilder.built);
        playerBuilder.trackSelector = trackSelector;
        Looper mainLooper = Looper.getMainLooper();
        Assertions.checkState(!playerBuilder.built);
        playerBuilder.looper = mainLooper;
        Assertions.checkState(!playerBuilder.built);
        playerBuilder.built = true;
        player = new PlayerImpl(playerBuilder.context, playerBuilder.renderersFactory, playerBuilder.trackSelector,
                playerBuilder.loadControl, playerBuilder.bandwidthMeter, playerBuilder.analyticsCollector,
                playerBuilder.clock, playerBuilder.looper);
        String packageName = service.getPackageName();
        String versionName = "?";
        try {
            String currentPackage = service.getPackageName();
            versionName = service.getPackageManager().getPackageInfo(currentPackage, 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // The version stays "?".
        }
        String agent = android.support.v4.media.d_2.k(new StringBuilder().append(packageName).append("/").append(versionName)
                .append(" (Linux;Android "), Build.VERSION.RELEASE, ") ExoPlayerLib/2.11.8");
        new QueryCache(8);
        if (TextUtils.isEmpty(agent)) {
            throw new IllegalArgumentException();
        }
        service.getApplicationContext();
        debugLog.append(NativeStrings.getInstance().decodeString(""));
        AudioAttributes attributes = new AudioAttributes(2, 0, 1, 1);
        player.verifyThread();
        // A released player is left untouched; attributes equal to the current ones skip the
        // renderer messages and listener callbacks.
        if (!player.released) {
            if (!Util.areEqual(player.audioAttributes, attributes)) {
                player.audioAttributes = attributes;
                for (Renderer renderer : player.renderers) {
                    // Only audio renderers receive the new attributes.
                    if (((BaseRenderer) renderer).trackType == 1) {
                        // The message gets type 3 and the attributes as payload; the checkState
                        // calls reject changes once it has been sent.
                        PlayerMessage message = player.engine.createMessage(renderer);
                        Assertions.checkState(!message.sent);
                        message.type = 3;
                        Assertions.checkState(!message.sent);
                        message.payload = attributes;
                        message.send();
                    }
                }
                for (AnalyticsCollector collector : (CopyOnWriteArraySet<AnalyticsCollector>) player.audioListeners) {
                    collector.generateReadingEventTime();
                }
            }
            // Focus attributes are cleared and the focus gain zeroed, then play-when-ready is
            // recomputed from the focus command for the current playback state.
            PlaybackSnapshot focus = player.audioFocus;
            if (!Util.areEqual(focus.audioAttributes, null)) {
                focus.audioAttributes = null;
                focus.focusGain = 0;
            }
            boolean playWhenReady = player.getPlayWhenReady();
            player.updatePlayWhenReady(focus.getPlayerCommand(player.getPlaybackState(), playWhenReady), playWhenReady);
        }
        com.google.android.material.bottomappbar.a_2 eventListener = new com.google.android.material.bottomappbar.a_2(this, 13);
        player.verifyThread();
        // Wrapped in a ListenerProxy and added only if an equal entry is not already registered.
        player.engine.listeners.addIfAbsent(new ListenerProxy(eventListener));
        PlayerAnalyticsListener analyticsListener = new PlayerAnalyticsListener(this);
        player.verifyThread();
        player.analyticsCollector.listeners.add(analyticsListener);
    }

    /**
     * Attaches mediaSource to the player and queues its preparation. mediaSource must already be
     * set, or reading its event dispatcher throws.
     */
    @Override
    public final void loadSource(MessageForwarder forwarder, String userAgent) {
        callback2 = forwarder;
        this.userAgent = userAgent;
        MediaSourceBase source = mediaSource;
        player.verifyThread();
        MediaSourceBase previous = player.mediaSource;
        AnalyticsCollector collector = player.analyticsCollector;
        // The previous source stops reporting to the analytics collector, which is reset before
        // the new source is attached.
        if (previous != null) {
            previous.removeEventListener(collector);
            collector.resetForNewMediaSource();
        }
        player.mediaSource = source;
        Handler handler = player.eventHandler;
        ListenerHolder dispatcher = source.eventDispatcher;
        // The collector is registered on the new source's dispatcher, delivered on the player's
        // event handler, so both must be non-null.
        Assertions.checkArgument(handler != null && collector != null);
        ((CopyOnWriteArrayList) dispatcher.listeners).add(new ListenerEntry(handler, collector));
        boolean playWhenReady = player.getPlayWhenReady();
        player.updatePlayWhenReady(player.audioFocus.getPlayerCommand(2, playWhenReady), playWhenReady);
        PlayerEngine engine = player.engine;
        // Playback info is reset with all three flags true and state 2 before the prepare is
        // queued.
        PlaybackInfo playbackInfo = engine.getResetPlaybackInfo(true, true, true, 2);
        // Marks a prepare as pending and counts one more operation awaiting acknowledgement before
        // the message carrying the source is sent to the internal handler.
        engine.hasPendingPrepare = true;
        engine.pendingOperationAcks++;
        ((Handler) engine.internalPlayer.handlerWrapper.handler).obtainMessage(0, 1, 1, source).sendToTarget();
        engine.updatePlaybackInfo(playbackInfo, false, 4, 1, false);
    }

    /**
     * The callback is cleared first; the player, if any, and the data source are then released,
     * and mediaSource, listener and player are dropped, so isPlaying reports false afterward.
     */
    @Override
    public void releasePlayer() {
        callback = null;
        String st = NativeStrings.getInstance().decodeInts(new int[]{});
        AppUtils.logLong(tag, st);
        debugLog.append(NativeStrings.getInstance().decodeInts(new int[]{}));
        if(player != null) {
            debugLog.append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
            player.release();
        }
        dataSource.release();
        debugLog.append(NativeStrings.getInstance().decodeInts(new int[]{}));
        mediaSource = null;
        listener = null;
        player = null;
    }

    /**
     * Stored for the next setListener and, if a mixer already exists, handed to it at once.
     */
    @Override
    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
        if (channelMixer != null) {
            channelMixer.listener = callback;
        }
    }

    @Override
    public void seekTo(int msec) {
        // isPlaying only checks that a player exists, so this skips seeks made before setListener
        // or after releasePlayer.
        if(!isPlaying()){
            return;
        }

        // The seek stays in the current window.
        player.seekTo(player.getCurrentWindowIndex(),msec);
    }

    @Override
    public void setSpeed(float speed) {
        if(!isPlaying()){
            return;
        }
        PlaybackParameters playbackParameters = new PlaybackParameters(speed);
        player.verifyThread();
        PlayerEngine engine = player.engine;
        // Equal parameters do nothing; a new speed is counted as pending, sent to the internal
        // player and announced to listeners.
        if (!engine.playbackParameters.equals(playbackParameters)) {
            engine.pendingSetPlaybackParametersAcks++;
            engine.playbackParameters = playbackParameters;
            engine.internalPlayer.handlerWrapper.obtainMessage(4, playbackParameters).sendToTarget();
            engine.notifyListeners(new EventAction(playbackParameters, 1));
        }
    }

    @Override
    public final void reset() {
        try {
            // Any exception, including one from a null player, is printed instead of being
            // propagated.
            player.halt();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setVolume(float leftVol, float rightVol) {
        // Replaces both gains, left then right; the mixer must already exist.
        channelMixer.channelGains = new float[]{leftVol, rightVol};
    }

    @Override
    public void start() {
        // Without a player this does nothing; otherwise only play-when-ready is set.
        if(player == null) {
            return;
        }
        player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        if(!isPlaying())
            return;
        player.setPlayWhenReady(false);
    }

    @Override
    public void stop() {
        if(!isPlaying())
            return;
        player.halt();
    }

    @Override
    public void setUp() { }

    @Override
    public boolean isPlaying() {
      if(player == null) {
          return false;
      } else {
          return true;
      }
    }

    @Override
    public int getPosition() {
       if(!isPlaying())
           return 0;
       player.verifyThread();
       return (int) player.engine.getDuration();
    }

    @Override
    public int getDuration() {
        if(!isPlaying())
            return 0;

            long position = player.getCurrentPosition();
            player.verifyThread();
            long duration = player.engine.getDuration();
            // -9223372036854775807L marks an unknown time.
            if (position == -9223372036854775807L || duration == -9223372036854775807L) {
                return 0;
            }
            // Progress as a whole percentage: a position of 30000 and a duration of 120000 give
            // 3000000 / 120000 = 25, clamped to 0..100; a zero duration gives 100 and an unknown
            // time gives 0.
            return duration == 0 ? 100 : Util.constrainValue((int) ((position * 100) / duration), 0, 100);

    }

    /**
     * Logs the URI with the current item's title and falls back to the exception message if the
     * title lookup throws; the source is built now but only loaded by loadSource.
     */
    @Override
    public void setSourceUri(ContextWrapper context, Uri uri) {
        try {
            debugLog.append(NativeStrings.getInstance().decodeBytes(new byte[]{})).append(uri).
                    append(NativeStrings.getInstance().decodeBytes(new byte[]{})).append(NetworkApplication.instance.playbackController.getCurrentItem().title).
                    append(NativeStrings.getInstance().decodeInts(new int[]{}));
        } catch (Exception e) {
            debugLog.append(NativeStrings.getInstance().decodeBytes(new byte[]{})).append(uri).
                    append(NativeStrings.getInstance().decodeInts(new int[]{})).append(e.getMessage());
        }

        // Resetting the index and replacing mediaSource discard any source built earlier.
        sourceIndex = 0;
        mediaSource = buildMediaSource(uri);
    }

    /**
     * Always ends by throwing: a new checked Exception is rethrown through sneakyThrow after the
     * log entry, so callers receive it without it being declared.
     */
    @Override
    public void setSourceDescriptor(FileDescriptor fd) {
        try {
            debugLog.append(NativeStrings.getInstance().decodeString(""));
            throw new Exception(NativeStrings.getInstance().decodeString(""));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Logs the path the same way as setSourceUri, then builds and stores a source for it.
     */
    @Override
    public void setSourcePath(String path) {
        try {
            debugLog.append(NativeStrings.getInstance().decodeInts(new int[]{})).append(path).
                    append(NativeStrings.getInstance().decodeInts(new int[]{})).append(NetworkApplication.instance.playbackController.getCurrentItem().title).
                    append(NativeStrings.getInstance().decodeString(""));
        } catch (Exception e) {
            debugLog.append(NativeStrings.getInstance().decodeBytes(new byte[]{})).append(path).
                    append(NativeStrings.getInstance().decodeInts(new int[]{})).append(e.getMessage());
        }
        sourceIndex = 0;


       // A path with this prefix becomes a file URI through File; any other path is parsed as a
       // URI string.
       if(path.startsWith(NativeStrings.getInstance().decodeString(""))){
           mediaSource = buildMediaSource(Uri.fromFile(new File(path)));
       }else{
           mediaSource = buildMediaSource(Uri.parse(path));
       }

    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the throwable leaves unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
