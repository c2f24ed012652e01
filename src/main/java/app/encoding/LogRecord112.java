package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord112Encoder.
 */
public final class LogRecord112 {
}
