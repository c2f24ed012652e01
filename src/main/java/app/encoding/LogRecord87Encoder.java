package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord87. Stateless; use the shared instance.
 */
public final class LogRecord87Encoder implements ObjectEncoder {
    public static final LogRecord87Encoder instance = new LogRecord87Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord87 declares no encoded fields, so nothing is written.
    }
}
