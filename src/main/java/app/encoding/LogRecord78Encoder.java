package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord78. Stateless; use the shared instance.
 */
public final class LogRecord78Encoder implements ObjectEncoder {
    public static final LogRecord78Encoder instance = new LogRecord78Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord78 declares no encoded fields, so nothing is written.
    }
}
