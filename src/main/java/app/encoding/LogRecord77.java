package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord77Encoder.
 */
public final class LogRecord77 {
}
