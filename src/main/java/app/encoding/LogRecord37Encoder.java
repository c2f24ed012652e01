package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord37. Stateless; use the shared instance.
 */
public final class LogRecord37Encoder implements ObjectEncoder {
    public static final LogRecord37Encoder instance = new LogRecord37Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord37 declares no encoded fields, so nothing is written.
    }
}
