package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord58Encoder.
 */
public final class LogRecord58 {
}
