package app.player;

/** Stand-in for ExoPlayer 2.11.8's PlayerMessage (the app carries ExoPlayer renamed; ExoPlayer is served only as AARs): delivered to its renderer at once. */
public final class PlayerMessage {
    public final Renderer target;
    public int type;
    public Object payload;
    public boolean sent;

    public PlayerMessage(Renderer target) {
        this.target = target;
    }

    public PlayerMessage send() {
        sent = true;
        target.handleMessage(type, payload);
        return this;
    }
}
