package encoders;

/**
 * What a ValueEncoder writes a value into.
 */
public interface EncoderContext {
}
