package app.audio;

/** Stand-in for ExoPlayer 2.11.8's audio.DefaultAudioSink (the app carries ExoPlayer renamed; ExoPlayer is served only as AARs). */
public final class AudioOutput {
    public final AudioCapabilities capabilities;
    public final AudioProcessor[] audioProcessors;
    /** Opened when a released AudioTrack has been let go on its own thread. */
    public final android.os.ConditionVariable releaseCondition = new android.os.ConditionVariable(true);

    public AudioOutput(AudioCapabilities capabilities, AudioProcessor[] audioProcessors) {
        this.capabilities = capabilities;
        this.audioProcessors = audioProcessors;
    }
}
