package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord101. Stateless; use the shared instance.
 */
public final class LogRecord101Encoder implements ObjectEncoder {
    public static final LogRecord101Encoder instance = new LogRecord101Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord101 declares no encoded fields, so nothing is written.
    }
}
