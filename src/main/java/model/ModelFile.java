package model;

import java.io.File;

/** A downloaded model file on the device. */
public final class ModelFile {
    public final File file;

    public ModelFile(File file) {
        this.file = file;
    }

    /** The model file when it can be read, else null. */
    public File load() {
        return file.isFile() && file.canRead() && file.length() > 0 ? file : null;
    }

    public boolean exists() {
        return file.exists();
    }
}
