package app.signature;

/**
 * Base of the codec buffers: a set of flag bits (4 marks the end of the stream).
 */
public abstract class DecoderInputBuffer {
    public int flags;

    /** Clears all flags. */
    public void clear() {
        flags = 0;
    }

    /** Replaces all flags with flags. */
    public final void setFlags(int flags) {
        this.flags = flags;
    }

    public final void addFlag(int flag) {
        flags |= flag;
    }

    public final boolean getFlag(int flag) {
        return (flags & flag) == flag;
    }
}
