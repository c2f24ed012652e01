package app.buffer;

/** Holds the object a decoder is currently filling (content), or null when none. */
public final class BufferHolder {
    public Object content;

    public BufferHolder(Object content) {
        this.content = content;
    }
}
