package app.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.CopyOnWriteArraySet;

import app.analytics.AnalyticsCollector;
import app.audio.AudioAttributes;
import app.events.EventDispatcher;
import app.media.Clock;
import app.session.MediaSourceBase;

/**
 * Stand-in for ExoPlayer 2.11.8's SimpleExoPlayer (the app carries ExoPlayer renamed; ExoPlayer
 * is served only as AARs). It builds no renderers; see PlayerEngine.
 */
public class PlayerImpl {
    public final Context context;
    public final RenderersFactory renderersFactory;
    public final EventDispatcher trackSelector;
    public final DefaultLoadControl loadControl;
    public final Clock clock;
    public final Looper looper;
    public final Renderer[] renderers = new Renderer[0];
    public final PlayerEngine engine;
    public final AnalyticsCollector analyticsCollector;
    public final CopyOnWriteArraySet audioListeners = new CopyOnWriteArraySet();
    public final PlaybackSnapshot audioFocus = new PlaybackSnapshot();
    public final Handler eventHandler;
    public AudioAttributes audioAttributes;
    public MediaSourceBase mediaSource;
    public boolean released;

    public PlayerImpl(Context context, RenderersFactory renderersFactory, EventDispatcher trackSelector, DefaultLoadControl loadControl, Object bandwidthMeter, AnalyticsCollector analyticsCollector, Clock clock, Looper looper) {
        this.context = context;
        this.renderersFactory = renderersFactory;
        this.trackSelector = trackSelector;
        this.loadControl = loadControl;
        this.analyticsCollector = analyticsCollector;
        this.clock = clock;
        this.looper = looper;
        this.eventHandler = new Handler(looper);
        this.engine = new PlayerEngine(looper);
        audioListeners.add(analyticsCollector);
    }

    public void verifyThread() {
        if (Looper.myLooper() != looper) {
            // ExoPlayer attaches the stack trace only to its first wrong-thread warning; this stub
            // attaches it every time.
            Log.w("SimpleExoPlayer", "Player is accessed on the wrong thread.", new IllegalStateException());
        }
    }

    public boolean getPlayWhenReady() {
        verifyThread();
        return engine.playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        verifyThread();
        updatePlayWhenReady(audioFocus.getPlayerCommand(getPlaybackState(), playWhenReady), playWhenReady);
    }

    /** playerCommand -1 keeps the player from playing. */
    public void updatePlayWhenReady(int playerCommand, boolean playWhenReady) {
        // Command 0 (wait for focus) still lets the engine play here, while ExoPlayer suppresses
        // playback until focus is gained.
        engine.setPlayWhenReady(playWhenReady && playerCommand != -1);
    }

    public int getPlaybackState() {
        verifyThread();
        return engine.playbackInfo.playbackState;
    }

    public int getCurrentWindowIndex() {
        verifyThread();
        // ExoPlayer reports the window last sought to while nothing is loaded; this stub always
        // gives 0.
        return 0;
    }

    public long getCurrentPosition() {
        verifyThread();
        return engine.getCurrentPosition();
    }

    public void seekTo(int windowIndex, long positionMs) {
        verifyThread();
        analyticsCollector.generateReadingEventTime();
        engine.seekTo(windowIndex, positionMs);
    }

    /** Stops playback; the source is kept. */
    public void halt() {
        verifyThread();
        engine.stop();
    }

    public void release() {
        verifyThread();
        engine.release();
        if (mediaSource != null) {
            mediaSource.removeEventListener(analyticsCollector);
            mediaSource = null;
        }
        released = true;
    }
}
