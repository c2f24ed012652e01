/*
 * Static forwarders for the player's analytics events. Each takes the event's time, its payload
 * and a b_2 listener, and calls exactly one of the listener's callbacks with the arguments
 * unchanged. None keeps state or checks its arguments, so a null listener throws
 * NullPointerException. b_2's callbacks default to doing nothing, so a listener hears only the
 * events it overrides.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.j.h_2;

import java.io.IOException;

/** The player's analytics collector: each method hands one event to one listener. */
public final class a_2 {
    private a_2() {
    }

    /**
     * The long is passed on as the system time in ms at which playout started.
     */
    public static void j(b_2.a_2 eventTime, long value, b_2 listener) {
        listener.onAudioPositionAdvancing(eventTime, value);
    }

    public static void i(b_2.a_2 eventTime, boolean value, b_2 listener) {
        listener.onIsLoadingChanged(eventTime, value);
    }

    public static void P(b_2.a_2 eventTime, boolean value, b_2 listener) {
        listener.onIsPlayingChanged(eventTime, value);
    }

    public static void B(b_2.a_2 eventTime, boolean value, b_2 listener) {
        listener.onSkipSilenceEnabledChanged(eventTime, value);
    }

    /**
     * Shuffle is passed on as enabled or not, rather than as a mode number.
     */
    public static void Z(b_2.a_2 eventTime, boolean value, b_2 listener) {
        listener.onShuffleModeChanged(eventTime, value);
    }

    /**
     * The int goes on unchanged as the playback state; nothing checks its range.
     */
    public static void n(b_2.a_2 eventTime, int value, b_2 listener) {
        listener.onPlaybackStateChanged(eventTime, value);
    }

    public static void T(b_2.a_2 eventTime, int value, b_2 listener) {
        listener.onRepeatModeChanged(eventTime, value);
    }

    public static void x(b_2.a_2 eventTime, int value, b_2 listener) {
        listener.onPlaybackSuppressionReasonChanged(eventTime, value);
    }

    public static void a0(b_2.a_2 eventTime, int value, b_2 listener) {
        listener.onAudioSessionIdChanged(eventTime, value);
    }

    public static void Y(b_2.a_2 eventTime, int value, b_2 listener) {
        listener.onDroppedVideoFrames(eventTime, value);
    }

    /**
     * Width and height go on in that order.
     */
    public static void z(b_2.a_2 eventTime, int width, int height, b_2 listener) {
        listener.onSurfaceSizeChanged(eventTime, width, height);
    }

    /**
     * The load's description, its data, the IOException and whether it was canceled all reach
     * onLoadError together.
     */
    public static void C(b_2.a_2 eventTime, j_2 loadInfo, m_2 loadData, IOException error, boolean wasCanceled, b_2 listener) {
        listener.onLoadError(eventTime, loadInfo, loadData, error, wasCanceled);
    }

    /**
     * The track groups and the selections, one per renderer, are passed together.
     */
    public static void O(b_2.a_2 eventTime, ad_2 trackGroups, h_2 trackSelections, b_2 listener) {
        listener.onTracksChanged(eventTime, trackGroups, trackSelections);
    }

    public static void d0(b_2.a_2 eventTime, com.applovin.exoplayer2.g.a_2 metadata, b_2 listener) {
        listener.onMetadata(eventTime, metadata);
    }

    public static void w(b_2.a_2 eventTime, com.applovin.exoplayer2.m.o_2 videoSize, b_2 listener) {
        listener.onVideoSizeChanged(eventTime, videoSize);
    }

    public static void v(b_2.a_2 eventTime, com.applovin.exoplayer2.an.a_2 availableCommands, b_2 listener) {
        listener.onAvailableCommandsChanged(eventTime, availableCommands);
    }

    /**
     * The playback failure goes on as is, with its error code in field a.
     */
    public static void g0(b_2.a_2 eventTime, com.applovin.exoplayer2.ak error, b_2 listener) {
        listener.onPlayerError(eventTime, error);
    }

    public static void W(b_2.a_2 eventTime, com.applovin.exoplayer2.ac_2 mediaMetadata, b_2 listener) {
        listener.onMediaMetadataChanged(eventTime, mediaMetadata);
    }

    public static void k(b_2.a_2 eventTime, com.applovin.exoplayer2.am playbackParameters, b_2 listener) {
        listener.onPlaybackParametersChanged(eventTime, playbackParameters);
    }

    /** The round of events is over: the listener hears which kinds happened. */
    public static void N(a_2 collector, com.applovin.exoplayer2.an player, b_2 listener, com.applovin.exoplayer2.l.m_2 flags) {
        // Unlike every other forwarder here, this one gives the listener no event time: only the
        // player and the flag set of the event kinds in the round.
        listener.onEvents(player, flags);
    }

    public static void h0(b_2.a_2 eventTime, m_2 loadData, b_2 listener) {
        // Passes on what the load carried: its data type and track type.
        listener.onDownstreamFormatChanged(eventTime, loadData);
    }
}
