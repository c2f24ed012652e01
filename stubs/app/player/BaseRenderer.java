package app.player;

/** Stand-in for ExoPlayer 2.11.8's BaseRenderer (the app carries ExoPlayer renamed; ExoPlayer is served only as AARs). */
public abstract class BaseRenderer implements Renderer {
    // 1 is audio.
    public final int trackType;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
    }
}
