package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord88. Stateless; use the shared instance.
 */
public final class LogRecord88Encoder implements ObjectEncoder {
    public static final LogRecord88Encoder instance = new LogRecord88Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord88 declares no encoded fields, so nothing is written.
    }
}
