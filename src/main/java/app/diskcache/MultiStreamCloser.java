/*
 * Closes every non-null stream in array order and ignores checked exceptions, so one failed close
 * does not stop the rest. A RuntimeException is rethrown at once, which leaves the later streams
 * unclosed.
 */
package app.diskcache;

import java.io.Closeable;
import java.io.InputStream;

public final class MultiStreamCloser implements Closeable {

    public final InputStream[] ins;

    public MultiStreamCloser(InputStream[] ins) {
        this.ins = ins;
    }

    @Override public void close() {
        for (InputStream in : ins) {
            if (in != null) {
                try {
                    in.close();
                } catch (RuntimeException rethrown) {
                    throw rethrown;
                } catch (Exception ignored) {
                }
            }
        }
    }
}
