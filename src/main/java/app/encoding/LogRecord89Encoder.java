package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord89. Stateless; use the shared instance.
 */
public final class LogRecord89Encoder implements ObjectEncoder {
    public static final LogRecord89Encoder instance = new LogRecord89Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord89 declares no encoded fields, so nothing is written.
    }
}
