package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord41Encoder.
 */
public final class LogRecord41 {
}
