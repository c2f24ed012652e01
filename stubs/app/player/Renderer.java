package app.player;

/** Stand-in for ExoPlayer 2.11.8's Renderer (the app carries ExoPlayer renamed; ExoPlayer is served only as AARs). */
public interface Renderer {
    /** Takes a message sent to this renderer through a PlayerMessage. */
    void handleMessage(int messageType, Object payload);
}
