package measurement;

/** Whether a measurement session measures a native ad or an ad in a web view. */
public enum SessionContextType {
    HTML,
    NATIVE,
    JAVASCRIPT
}
