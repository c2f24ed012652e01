package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord36. Stateless; use the shared instance.
 */
public final class LogRecord36Encoder implements ObjectEncoder {
    public static final LogRecord36Encoder instance = new LogRecord36Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord36 declares no encoded fields, so nothing is written.
    }
}
