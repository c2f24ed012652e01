package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord57Encoder.
 */
public final class LogRecord57 {
}
