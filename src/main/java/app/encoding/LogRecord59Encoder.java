package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord59. Stateless; use the shared instance.
 */
public final class LogRecord59Encoder implements ObjectEncoder {
    public static final LogRecord59Encoder instance = new LogRecord59Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord59 declares no encoded fields, so nothing is written.
    }
}
