/*
 * Holds a single fixed reference to its owning media player.
 */
package app.download;

public final class Holder {
    public final ExoMediaPlayer owner;

    public Holder(ExoMediaPlayer owner) {
        this.owner = owner;
    }
}
