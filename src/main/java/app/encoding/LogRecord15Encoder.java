package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord15. Stateless; use the shared instance.
 */
public final class LogRecord15Encoder implements ObjectEncoder {
    public static final LogRecord15Encoder instance = new LogRecord15Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord15 declares no encoded fields, so nothing is written.
    }
}
