package app.encoding;

/**
 * Thrown when text is not valid JSON.
 */
public final class InvalidJsonException extends Exception {
    public InvalidJsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
