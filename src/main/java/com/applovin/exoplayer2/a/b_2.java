/*
 * Receives the player's analytics events. Every callback has an empty default body, so an
 * implementation overrides only the events it needs and ignores the rest. Each callback except
 * onEvents takes an a_2 that says when the event happened.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.j.h_2;

import java.io.IOException;

/** Listens to the player's analytics events; every event is optional. */
public interface b_2 {
    /** When an event happened. */
    final class a_2 {
        /**
         * Realtime in milliseconds, stored exactly as given to the constructor.
         */
        public final long a;

        public a_2(long realtimeMs) {
            this.a = realtimeMs;
        }
    }

    /**
     * Receives the system time in ms at which playout began.
     */
    default void onAudioPositionAdvancing(a_2 eventTime, long playoutStartSystemTimeMs) {
    }

    default void onIsLoadingChanged(a_2 eventTime, boolean isLoading) {
    }

    default void onIsPlayingChanged(a_2 eventTime, boolean isPlaying) {
    }

    default void onSkipSilenceEnabledChanged(a_2 eventTime, boolean enabled) {
    }

    default void onShuffleModeChanged(a_2 eventTime, boolean enabled) {
    }

    /**
     * The state arrives as a bare int code.
     */
    default void onPlaybackStateChanged(a_2 eventTime, int state) {
    }

    default void onRepeatModeChanged(a_2 eventTime, int repeatMode) {
    }

    default void onPlaybackSuppressionReasonChanged(a_2 eventTime, int reason) {
    }

    default void onAudioSessionIdChanged(a_2 eventTime, int audioSessionId) {
    }

    default void onDroppedVideoFrames(a_2 eventTime, int droppedFrames) {
    }

    default void onSurfaceSizeChanged(a_2 eventTime, int width, int height) {
    }

    /**
     * wasCanceled tells a canceled load apart from one that failed; error holds the IOException.
     */
    default void onLoadError(a_2 eventTime, j_2 loadInfo, m_2 loadData, IOException error, boolean wasCanceled) {
    }

    default void onMetadata(a_2 eventTime, com.applovin.exoplayer2.g.a_2 metadata) {
    }

    default void onVideoSizeChanged(a_2 eventTime, com.applovin.exoplayer2.m.o_2 videoSize) {
    }

    default void onDownstreamFormatChanged(a_2 eventTime, m_2 loadData) {
    }

    /**
     * trackSelections holds one entry per renderer, null where no track is selected.
     */
    default void onTracksChanged(a_2 eventTime, ad_2 trackGroups, h_2 trackSelections) {
    }

    default void onAvailableCommandsChanged(a_2 eventTime, com.applovin.exoplayer2.an.a_2 availableCommands) {
    }

    /**
     * error carries the failure's code in its field a.
     */
    default void onPlayerError(a_2 eventTime, com.applovin.exoplayer2.ak error) {
    }

    default void onMediaMetadataChanged(a_2 eventTime, com.applovin.exoplayer2.ac_2 mediaMetadata) {
    }

    default void onPlaybackParametersChanged(a_2 eventTime, com.applovin.exoplayer2.am playbackParameters) {
    }

    /** After each round of events: the player and which kinds of events happened. */
    default void onEvents(com.applovin.exoplayer2.an player, com.applovin.exoplayer2.l.m_2 events) {
    }
}
