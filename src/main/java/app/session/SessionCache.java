package app.session;

/**
 * Shared per-process cache of a decode session; kind 14 is the one the selection panel drops
 * when the decoder stops.
 */
public final class SessionCache {
    public static SessionCache instance;

    public final int kind;

    public SessionCache(int kind) {
        this.kind = kind;
    }
}
