package androidx.emoji2.text;

/**
 * The app's own pair (obfuscated name in a library package): the free and the total bytes of a
 * storage volume, -1 when unknown.
 */
public final class v_2 {
    public final long available;
    public final long total;

    public v_2(long available, long total) {
        this.available = available;
        this.total = total;
    }
}
