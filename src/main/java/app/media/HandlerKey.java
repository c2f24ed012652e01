package app.media;

/** Key under which a coroutine context keeps its exception handler. */
public final class HandlerKey {
    public static final HandlerKey instance = new HandlerKey();

    private HandlerKey() {
    }
}
