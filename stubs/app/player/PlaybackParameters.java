package app.player;

/** Stand-in for ExoPlayer 2.11.8's PlaybackParameters (the app carries ExoPlayer renamed; ExoPlayer is served only as AARs). */
public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f);

    public final float speed;

    public PlaybackParameters(float speed) {
        this.speed = speed;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PlaybackParameters && ((PlaybackParameters) obj).speed == speed;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(speed);
    }
}
