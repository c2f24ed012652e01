/*
 * Keeps one TextBuffer per key in a static map, creating it on the first write for a key and
 * appending to it on later writes.
 */
package app.trace;

import java.util.HashMap;

public abstract class LogWriter {
    public static final HashMap buffers;

    static {
        buffers = new HashMap();
    }
    public static void write(String key, String message) {
        if (buffers.containsKey(key)) {
            ((TextBuffer) buffers.get(key)).append(message);
            return;
        }
        TextBuffer textBuffer = new TextBuffer();
        textBuffer.append(message);
        buffers.put(key, textBuffer);
    }
}
