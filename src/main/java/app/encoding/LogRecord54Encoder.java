package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord54. Stateless; use the shared instance.
 */
public final class LogRecord54Encoder implements ObjectEncoder {
    public static final LogRecord54Encoder instance = new LogRecord54Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord54 declares no encoded fields, so nothing is written.
    }
}
