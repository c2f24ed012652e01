/*
 * Wraps a FileOutputStream so that an IOException from close, flush or either write overload is
 * caught and recorded by setting owner.hasError to true. Callers never see these failures, so they
 * must check the flag after writing.
 */
package app.diskcache;

import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

import playback.PlaybackController;

public final class ErrorTrackingOutputStream extends FilterOutputStream {

    public final PlaybackController owner;

    public ErrorTrackingOutputStream(PlaybackController owner, FileOutputStream out) {
        super(out);
        this.owner = owner;
    }

    @Override public void close() {
        try {
            out.close();
        } catch (IOException e) {
            owner.hasError = true;
        }
    }

    @Override public void flush() {
        try {
            out.flush();
        } catch (IOException e) {
            owner.hasError = true;
        }
    }

    @Override public void write(int oneByte) {
        try {
            out.write(oneByte);
        } catch (IOException e) {
            owner.hasError = true;
        }
    }

    /**
     * Overriding the array form forwards whole ranges at once; FilterOutputStream's default would
     * split them into single-byte writes.
     */
    @Override public void write(byte[] buffer, int offset, int length) {
        try {
            out.write(buffer, offset, length);
        } catch (IOException e) {
            owner.hasError = true;
        }
    }
}
