package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord50. Stateless; use the shared instance.
 */
public final class LogRecord50Encoder implements ObjectEncoder {
    public static final LogRecord50Encoder instance = new LogRecord50Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord50 declares no encoded fields, so nothing is written.
    }
}
