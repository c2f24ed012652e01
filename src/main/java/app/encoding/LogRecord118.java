package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord118Encoder.
 */
public final class LogRecord118 {
}
