package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord11. Stateless; use the shared instance.
 */
public final class LogRecord11Encoder implements ObjectEncoder {
    public static final LogRecord11Encoder instance = new LogRecord11Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord11 declares no encoded fields, so nothing is written.
    }
}
