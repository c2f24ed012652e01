package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord95. Stateless; use the shared instance.
 */
public final class LogRecord95Encoder implements ObjectEncoder {
    public static final LogRecord95Encoder instance = new LogRecord95Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord95 declares no encoded fields, so nothing is written.
    }
}
