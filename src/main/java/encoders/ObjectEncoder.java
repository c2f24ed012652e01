package encoders;

/**
 * Writes the fields of one object into the writer it is given.
 */
public interface ObjectEncoder {
    void encode(Object value, Object writer);
}
