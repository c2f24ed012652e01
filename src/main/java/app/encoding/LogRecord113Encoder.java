package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord113. Stateless; use the shared instance.
 */
public final class LogRecord113Encoder implements ObjectEncoder {
    public static final LogRecord113Encoder instance = new LogRecord113Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord113 declares no encoded fields, so nothing is written.
    }
}
