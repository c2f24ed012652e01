package content;

import java.io.IOException;
import java.io.InputStream;

/** The bytes of a file to upload, with their type and, where known, their length (-1 if not). */
public abstract class UploadContent {
    public final String type;

    public UploadContent(String type) {
        this.type = type;
    }

    public abstract long getLength();

    public abstract InputStream getInputStream() throws IOException;
}
