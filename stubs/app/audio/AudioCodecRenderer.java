package app.audio;

import android.content.Context;
import android.os.Handler;

import app.drm.DrmSessionManager;
import app.player.BaseRenderer;
import mediacodec.DecoderFactory;

/**
 * Stand-in for ExoPlayer 2.11.8's audio.MediaCodecAudioRenderer (the app carries ExoPlayer
 * renamed; ExoPlayer is served only as AARs). It keeps what it is given and decodes nothing.
 */
public final class AudioCodecRenderer extends BaseRenderer {
    public final Context context;
    public final DecoderFactory codecSelector;
    public final DrmSessionManager drmSessionManager;
    public final Handler eventHandler;
    public final AudioRendererListener eventListener;
    public final AudioOutput audioSink;
    public AudioAttributes audioAttributes;

    public AudioCodecRenderer(Context context, DecoderFactory codecSelector, DrmSessionManager drmSessionManager, Handler eventHandler, AudioRendererListener eventListener, AudioOutput audioSink) {
        super(1);
        this.context = context;
        this.codecSelector = codecSelector;
        this.drmSessionManager = drmSessionManager;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.audioSink = audioSink;
    }

    @Override
    public void handleMessage(int messageType, Object payload) {
        // 3 is the message that sets the audio attributes.
        if (messageType == 3) {
            audioAttributes = (AudioAttributes) payload;
        }
    }
}
