package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord62. Stateless; use the shared instance.
 */
public final class LogRecord62Encoder implements ObjectEncoder {
    public static final LogRecord62Encoder instance = new LogRecord62Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord62 declares no encoded fields, so nothing is written.
    }
}
