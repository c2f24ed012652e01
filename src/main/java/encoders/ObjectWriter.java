package encoders;

/**
 * What an ObjectEncoder writes an object's fields into.
 */
public interface ObjectWriter {
}
