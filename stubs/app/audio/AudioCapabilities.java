package app.audio;

import android.content.Context;

/** Stand-in for ExoPlayer 2.11.8's audio.AudioCapabilities (the app carries ExoPlayer renamed; ExoPlayer is served only as AARs): plain PCM, two channels. */
public final class AudioCapabilities {
    public static final AudioCapabilities DEFAULT = new AudioCapabilities(2);

    public final int maxChannelCount;

    public AudioCapabilities(int maxChannelCount) {
        this.maxChannelCount = maxChannelCount;
    }

    public static AudioCapabilities getCapabilities(Context context) {
        return DEFAULT;
    }
}
