package app.encoding;

/**
 * Record type that ConsentInitializer.configure registers with LogRecord100Encoder.
 */
public final class LogRecord100 {
}
