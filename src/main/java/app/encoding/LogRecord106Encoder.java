package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord106. Stateless; use the shared instance.
 */
public final class LogRecord106Encoder implements ObjectEncoder {
    public static final LogRecord106Encoder instance = new LogRecord106Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord106 declares no encoded fields, so nothing is written.
    }
}
