package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord90. Stateless; use the shared instance.
 */
public final class LogRecord90Encoder implements ObjectEncoder {
    public static final LogRecord90Encoder instance = new LogRecord90Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord90 declares no encoded fields, so nothing is written.
    }
}
