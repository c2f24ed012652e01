package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord69. Stateless; use the shared instance.
 */
public final class LogRecord69Encoder implements ObjectEncoder {
    public static final LogRecord69Encoder instance = new LogRecord69Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord69 declares no encoded fields, so nothing is written.
    }
}
