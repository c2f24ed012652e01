package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord2Encoder.
 */
public final class LogRecord2 {
}
