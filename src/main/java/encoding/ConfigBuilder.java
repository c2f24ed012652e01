package encoding;

/**
 * Something that encoders can be registered with.
 */
public interface ConfigBuilder {
}
