package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord66. Stateless; use the shared instance.
 */
public final class LogRecord66Encoder implements ObjectEncoder {
    public static final LogRecord66Encoder instance = new LogRecord66Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord66 declares no encoded fields, so nothing is written.
    }
}
