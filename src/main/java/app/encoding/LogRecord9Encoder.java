package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord9. Stateless; use the shared instance.
 */
public final class LogRecord9Encoder implements ObjectEncoder {
    public static final LogRecord9Encoder instance = new LogRecord9Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord9 declares no encoded fields, so nothing is written.
    }
}
