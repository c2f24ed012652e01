/*
 * Holds a playback speed and pitch as an immutable pair; equality and hash both come from the two
 * floats.
 */
package playback;

/** The playback speed and pitch. */
public final class PlaybackSettings {
    public final float speed;
    public final float pitch;

    public PlaybackSettings(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PlaybackSettings)) {
            return false;
        }
        PlaybackSettings that = (PlaybackSettings) other;
        return speed == that.speed && pitch == that.pitch;
    }

    @Override
    public int hashCode() {
        // Mixes the raw bits of speed and pitch, with speed weighted by 31.
        return 31 * Float.floatToIntBits(speed) + Float.floatToIntBits(pitch);
    }
}
