package content;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A file on the device, uploaded as it is. */
public final class LocalFileContent extends UploadContent {
    public final File file;

    public LocalFileContent(File file, String type) {
        super(type);
        this.file = file;
    }

    @Override
    public long getLength() {
        return file.length();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return new FileInputStream(file);
    }
}
