package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord34Encoder.
 */
public final class LogRecord34 {
}
