/*
 * Writes strings as JSON text onto a Writer. p0 returns this writer so calls can be chained, and
 * I/O failures are rethrown as h8.q_2.
 */
package p8;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes JSON values to a character stream.
 */
public final class b_2 {
    public final Writer out;

    public b_2(Writer out) {
        this.out = out;
    }

    /** Writes value as a JSON string, or null when it is null. */
    public final b_2 p0(String value) {
        try {
            if (value == null) {
                out.write("null");
                return this;
            }
            out.write('"');
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                switch (c) {
                    case '"':
                        out.write("\\\"");
                        break;
                    case '\\':
                        out.write("\\\\");
                        break;
                    case '\n':
                        out.write("\\n");
                        break;
                    case '\r':
                        out.write("\\r");
                        break;
                    case '\t':
                        out.write("\\t");
                        break;
                    default:
                        if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                            out.write(String.format("\\u%04x", (int) c));
                        } else {
                            out.write(c);
                        }
                        break;
                }
            }
            out.write('"');
            return this;
        } catch (IOException e) {
            throw new h8.q_2(e);
        }
    }
}
