package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord83. Stateless; use the shared instance.
 */
public final class LogRecord83Encoder implements ObjectEncoder {
    public static final LogRecord83Encoder instance = new LogRecord83Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord83 declares no encoded fields, so nothing is written.
    }
}
