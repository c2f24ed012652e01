/*
 * Holds four int settings as an immutable value; equals and hashCode both use all four fields, so
 * equal values always hash alike.
 */
package app.audio;

/**
 * How the player's audio is to be treated by the system: content type, flags, usage and capture
 * policy, as android.media.AudioAttributes takes them.
 */
public final class AudioAttributes {
    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;

    public AudioAttributes(int contentType, int flags, int usage, int allowedCapturePolicy) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioAttributes)) {
            return false;
        }
        AudioAttributes other = (AudioAttributes) obj;
        return contentType == other.contentType && flags == other.flags && usage == other.usage
                && allowedCapturePolicy == other.allowedCapturePolicy;
    }

    @Override
    public int hashCode() {
        // Seeds 17 and folds in each field with factor 31; with all four fields 0 the result is 17
        // × 31⁴ = 15699857.
        int result = 17;
        result = 31 * result + contentType;
        result = 31 * result + flags;
        result = 31 * result + usage;
        result = 31 * result + allowedCapturePolicy;
        return result;
    }
}
