package app.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArrayList;

import player.SdkException;

/**
 * Stand-in for ExoPlayer 2.11.8's ExoPlayerImpl (the app carries ExoPlayer renamed; ExoPlayer is
 * served only as AARs). It keeps the player's state and tells its listeners, but it has no
 * renderers: a prepared source ends in a renderer error, so the app falls back to another player.
 */
public final class PlayerEngine {
    // C.TIME_UNSET
    public static final long TIME_UNSET = -9223372036854775807L;

    public final CopyOnWriteArrayList<ListenerProxy> listeners = new CopyOnWriteArrayList<>();
    public final InternalPlayer internalPlayer;
    public PlaybackInfo playbackInfo = new PlaybackInfo(1, 0);
    public PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    public boolean playWhenReady;
    public boolean hasPendingPrepare;
    public int pendingOperationAcks;
    public int pendingSetPlaybackParametersAcks;

    public PlayerEngine(Looper looper) {
        this.internalPlayer = new InternalPlayer(this, looper);
    }

    public PlayerMessage createMessage(Renderer target) {
        return new PlayerMessage(target);
    }

    public PlaybackInfo getResetPlaybackInfo(boolean resetPosition, boolean resetState, boolean resetError, int playbackState) {
        return new PlaybackInfo(playbackState, resetPosition ? 0 : playbackInfo.positionMs);
    }

    /**
     * ExoPlayer also reports timeline, discontinuity and seek events here; this stub tells
     * listeners only of a changed playback state.
     */
    public void updatePlaybackInfo(PlaybackInfo info, boolean positionDiscontinuity, int discontinuityReason, int timelineChangeReason, boolean seekProcessed) {
        PlaybackInfo previous = playbackInfo;
        playbackInfo = info;
        if (previous.playbackState != info.playbackState) {
            notifyListeners(new EventAction(info.playbackState, 0));
        }
    }

    public void notifyListeners(EventAction action) {
        for (ListenerProxy proxy : listeners) {
            proxy.invoke(action);
        }
    }

    public long getDuration() {
        // Nothing is ever loaded, so the duration stays unknown.
        return TIME_UNSET;
    }

    public long getCurrentPosition() {
        return playbackInfo.positionMs;
    }

    /**
     * ExoPlayer also tells its listeners of a changed playWhenReady; this stub only queues the
     * message.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            internalPlayer.handlerWrapper.obtainMessage(1, playWhenReady).sendToTarget();
        }
    }

    /**
     * ExoPlayer throws IllegalSeekPositionException for a negative windowIndex; this stub ignores
     * the index.
     */
    public void seekTo(int windowIndex, long positionMs) {
        pendingOperationAcks++;
        playbackInfo = new PlaybackInfo(playbackInfo.playbackState, Math.max(0, positionMs));
        internalPlayer.handlerWrapper.obtainMessage(3, positionMs).sendToTarget();
    }

    public void stop() {
        hasPendingPrepare = false;
        pendingOperationAcks++;
        internalPlayer.handlerWrapper.obtainMessage(6, null).sendToTarget();
        updatePlaybackInfo(getResetPlaybackInfo(false, true, true, 1), false, 4, 1, false);
    }

    public void release() {
        internalPlayer.handlerWrapper.handler.removeCallbacksAndMessages(null);
        for (ListenerProxy proxy : listeners) {
            proxy.released = true;
        }
        listeners.clear();
        playbackInfo = getResetPlaybackInfo(false, true, true, 1);
    }

    /** A source could not be played: tells the listeners, then goes back to idle. */
    public void onPlaybackError(SdkException error) {
        hasPendingPrepare = false;
        notifyListeners(new EventAction(error, 2));
        updatePlaybackInfo(getResetPlaybackInfo(false, true, false, 1), false, 4, 1, false);
    }

    /** Stand-in for ExoPlayerImplInternal: takes the engine's messages on the player's looper. */
    public static final class InternalPlayer implements Handler.Callback {
        public final PlayerEngine engine;
        public final HandlerWrapper handlerWrapper;

        public InternalPlayer(PlayerEngine engine, Looper looper) {
            this.engine = engine;
            // Unlike ExoPlayer, whose internal player runs on its own playback thread, this stub
            // handles the messages on the looper it is given.
            this.handlerWrapper = new HandlerWrapper(new Handler(looper, this));
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Prepare: there is no renderer to play the source.
                    engine.pendingOperationAcks = Math.max(0, engine.pendingOperationAcks - 1);
                    engine.onPlaybackError(new SdkException("No renderer can play the source: the ExoPlayer engine is not part of this build", 1));
                    return true;
                case 3:
                case 6:
                    engine.pendingOperationAcks = Math.max(0, engine.pendingOperationAcks - 1);
                    return true;
                case 4:
                    engine.pendingSetPlaybackParametersAcks = Math.max(0, engine.pendingSetPlaybackParametersAcks - 1);
                    return true;
                default:
                    return true;
            }
        }
    }

    /** Stand-in for util.HandlerWrapper. */
    public static final class HandlerWrapper {
        public final Handler handler;

        public HandlerWrapper(Handler handler) {
            this.handler = handler;
        }

        public Message obtainMessage(int what, Object obj) {
            return handler.obtainMessage(what, obj);
        }
    }
}
