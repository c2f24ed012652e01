package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord70. Stateless; use the shared instance.
 */
public final class LogRecord70Encoder implements ObjectEncoder {
    public static final LogRecord70Encoder instance = new LogRecord70Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord70 declares no encoded fields, so nothing is written.
    }
}
