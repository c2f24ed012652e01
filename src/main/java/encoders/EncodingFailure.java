package encoders;

/**
 * Thrown when a value cannot be encoded.
 */
public final class EncodingFailure extends RuntimeException {
    public EncodingFailure(String message) {
        super(message);
    }
}
