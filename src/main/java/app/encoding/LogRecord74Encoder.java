package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord74. Stateless; use the shared instance.
 */
public final class LogRecord74Encoder implements ObjectEncoder {
    public static final LogRecord74Encoder instance = new LogRecord74Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord74 declares no encoded fields, so nothing is written.
    }
}
