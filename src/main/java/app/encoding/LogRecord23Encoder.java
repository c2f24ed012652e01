package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord23. Stateless; use the shared instance.
 */
public final class LogRecord23Encoder implements ObjectEncoder {
    public static final LogRecord23Encoder instance = new LogRecord23Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord23 declares no encoded fields, so nothing is written.
    }
}
