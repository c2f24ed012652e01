package content;

import java.io.InputStream;

/** An open stream (a track read through the content resolver); length is set by the caller. */
public final class StreamContent extends UploadContent {
    public final InputStream stream;
    public long length = -1;

    public StreamContent(InputStream stream, String type) {
        super(type);
        this.stream = stream;
    }

    @Override
    public long getLength() {
        return length;
    }

    @Override
    public InputStream getInputStream() {
        return stream;
    }
}
