package app.codec;

/** Thrown when the device's codecs cannot be queried. */
public class CodecQueryException extends Exception {
    public CodecQueryException(Throwable cause) {
        super("Failed to query underlying media codecs", cause);
    }
}
