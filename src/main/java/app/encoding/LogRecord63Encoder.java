package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord63. Stateless; use the shared instance.
 */
public final class LogRecord63Encoder implements ObjectEncoder {
    public static final LogRecord63Encoder instance = new LogRecord63Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord63 declares no encoded fields, so nothing is written.
    }
}
