package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord61. Stateless; use the shared instance.
 */
public final class LogRecord61Encoder implements ObjectEncoder {
    public static final LogRecord61Encoder instance = new LogRecord61Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord61 declares no encoded fields, so nothing is written.
    }
}
