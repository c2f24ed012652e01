package encoders;

/**
 * Writes one value into the encoder context it is given.
 */
public interface ValueEncoder {
    void encode(Object value, Object context);
}
