package app.cookie;

/** A cached value and the time (ms) until which it may be used. */
public final class CookieEntry {
    public final Object value;
    public final long expiresAt;

    public CookieEntry(Object value, long expiresAt) {
        this.value = value;
        this.expiresAt = expiresAt;
    }
}
