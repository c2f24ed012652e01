/*
 * Holds the UTF-8 bytes of a string together with a flags value; for example, "é" becomes two
 * bytes.
 */
package app.media3;

import java.nio.charset.StandardCharsets;

public final class EncodedString {
    public final byte[] utf8Bytes;
    public final int flags;

    public EncodedString(String text, int flags) {
        this.utf8Bytes = text.getBytes(StandardCharsets.UTF_8);
        this.flags = flags;
    }
}
