package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord21. Stateless; use the shared instance.
 */
public final class LogRecord21Encoder implements ObjectEncoder {
    public static final LogRecord21Encoder instance = new LogRecord21Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord21 declares no encoded fields, so nothing is written.
    }
}
