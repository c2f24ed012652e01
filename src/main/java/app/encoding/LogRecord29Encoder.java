package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord29. Stateless; use the shared instance.
 */
public final class LogRecord29Encoder implements ObjectEncoder {
    public static final LogRecord29Encoder instance = new LogRecord29Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord29 declares no encoded fields, so nothing is written.
    }
}
