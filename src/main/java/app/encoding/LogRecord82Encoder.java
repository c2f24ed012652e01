package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord82. Stateless; use the shared instance.
 */
public final class LogRecord82Encoder implements ObjectEncoder {
    public static final LogRecord82Encoder instance = new LogRecord82Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord82 declares no encoded fields, so nothing is written.
    }
}
