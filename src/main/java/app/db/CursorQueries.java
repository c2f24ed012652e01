/*
 * Writes a byte array to a path through Files.write, passing the caller's open options unchanged,
 * and returns that path.
 */
package app.db;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;

/** File writes of the settings backup. */
public final class CursorQueries {
    private CursorQueries() {
    }

    public static Path write(Path path, byte[] bytes, OpenOption[] options) throws IOException {
        return Files.write(path, bytes, options);
    }
}
