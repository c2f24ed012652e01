/*
 * Holds two object references that never change after construction; DEFAULT is a shared pair whose
 * two values are null.
 */
package app.pairs;

/** Two values kept together. */
public final class EntryPair {
    public static final EntryPair DEFAULT = new EntryPair(null, null);

    public final Object first;
    public final Object second;

    public EntryPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
