/*
 * Collects appended messages in a StringBuilder, each followed by a decoded separator, and keeps
 * it near a 20000-character limit.
 */
package app.trace;

import util.nativestrings.NativeStrings;

public final class TextBuffer {
    public StringBuilder text = new StringBuilder();

    public final void append(String str) {
        int length = this.text.length();
        // Example: with 19990 characters held, a 20-character message takes the else path, which
        // keeps the last 9995 characters before appending.
        if (str.length() + length < 20000) {
            this.text.append(str).append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
        } else {
            // Drop the older half of the buffer to keep it bounded
            StringBuilder sb;
            (sb = new StringBuilder(this.text.substring(this.text.length() / 2))).append(str).append(NativeStrings.getInstance().decodeBytes(new byte[]{}));
            this.text = sb;
        }
    }
}
