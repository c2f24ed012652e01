package json;

/** How JSON is written: the indent, line break and the separators after names and between values. */
public final class JsonConfig {
    public final String indent;
    public final String newline;
    public final String colon;
    public final String comma;

    public JsonConfig(String indent, String newline, String colon, String comma) {
        this.indent = indent;
        this.newline = newline;
        this.colon = colon;
        this.comma = comma;
    }
}
