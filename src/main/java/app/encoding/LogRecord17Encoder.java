package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord17. Stateless; use the shared instance.
 */
public final class LogRecord17Encoder implements ObjectEncoder {
    public static final LogRecord17Encoder instance = new LogRecord17Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord17 declares no encoded fields, so nothing is written.
    }
}
