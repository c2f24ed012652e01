/*
 * Writes values to out recursively: writeObject dispatches on the value's type, writeMap and
 * writeValues add the brackets and separators, and depth, shared by both, tells lineBreak how far
 * to indent. A null or empty newline gives compact output with no indentation; endDocument adds
 * the final newline.
 */
package json;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/** Writes maps, collections, arrays, strings, numbers, booleans and null as JSON. */
public final class JsonWriter {
    public final Writer out;
    private final String indent;
    private final String newline;
    private final String colon;
    private final String comma;
    private int depth;

    public JsonWriter(Writer out, String indent, String newline, String colon, String comma) {
        this.out = out;
        // Null indent and newline become empty strings (compact output), and null separators fall
        // back to ":" and ",".
        this.indent = indent == null ? "" : indent;
        this.newline = newline == null ? "" : newline;
        this.colon = colon == null ? ":" : colon;
        this.comma = comma == null ? "," : comma;
    }

    public void writeObject(Object value) throws IOException {
        if (value == null) {
            out.write("null");
        } else if (value instanceof Map) {
            writeMap((Map<?, ?>) value);
        } else if (value instanceof Collection) {
            writeValues(((Collection<?>) value).iterator());
        } else if (value instanceof Object[]) {
            writeValues(java.util.Arrays.asList((Object[]) value).iterator());
        } else if (value.getClass().isArray()) {
            int length = java.lang.reflect.Array.getLength(value);
            java.util.List<Object> items = new java.util.ArrayList<Object>(length);
            for (int i = 0; i < length; i++) {
                items.add(java.lang.reflect.Array.get(value, i));
            }
            writeValues(items.iterator());
        } else if (value instanceof Number || value instanceof Boolean) {
            out.write(String.valueOf(value));
        } else {
            // Any other type, such as a Character or an enum, is written as a quoted string of its
            // String.valueOf form.
            writeString(String.valueOf(value));
        }
    }

    /** Ends the document with a line break when lines are broken. */
    public void endDocument() throws IOException {
        out.write(newline);
    }

    private void writeMap(Map<?, ?> map) throws IOException {
        out.write('{');
        depth++;
        boolean first = true;
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            // The comma comes before every entry except the first, so no comma trails the last
            // one.
            if (!first) {
                out.write(comma);
            }
            first = false;
            lineBreak();
            writeString(String.valueOf(entry.getKey()));
            out.write(colon);
            writeObject(entry.getValue());
        }
        // depth drops before the closing break so the brace lines up with the line of its opening.
        // With indent "  ", newline "\n" and colon ": ", the map {a=1} is written as {, newline,
        // two spaces, "a": 1, newline, }.
        depth--;
        // An empty map has no entries to break after, so it is written as {}.
        if (!first) {
            lineBreak();
        }
        out.write('}');
    }

    private void writeValues(Iterator<?> values) throws IOException {
        out.write('[');
        depth++;
        boolean first = true;
        while (values.hasNext()) {
            if (!first) {
                out.write(comma);
            }
            first = false;
            lineBreak();
            writeObject(values.next());
        }
        depth--;
        if (!first) {
            lineBreak();
        }
        out.write(']');
    }

    private void lineBreak() throws IOException {
        // Without a newline, the indent is never written.
        if (newline.isEmpty()) {
            return;
        }
        out.write(newline);
        for (int i = 0; i < depth; i++) {
            out.write(indent);
        }
    }

    private void writeString(String text) throws IOException {
        out.write('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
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
                    if (c < 0x20) {
                        out.write(String.format("\\u%04x", (int) c));
                    } else {
                        out.write(c);
                    }
            }
        }
        out.write('"');
    }
}
