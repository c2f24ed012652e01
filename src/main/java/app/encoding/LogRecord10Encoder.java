package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord10. Stateless; use the shared instance.
 */
public final class LogRecord10Encoder implements ObjectEncoder {
    public static final LogRecord10Encoder instance = new LogRecord10Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord10 declares no encoded fields, so nothing is written.
    }
}
