package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord18. Stateless; use the shared instance.
 */
public final class LogRecord18Encoder implements ObjectEncoder {
    public static final LogRecord18Encoder instance = new LogRecord18Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord18 declares no encoded fields, so nothing is written.
    }
}
