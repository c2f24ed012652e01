package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord94. Stateless; use the shared instance.
 */
public final class LogRecord94Encoder implements ObjectEncoder {
    public static final LogRecord94Encoder instance = new LogRecord94Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord94 declares no encoded fields, so nothing is written.
    }
}
