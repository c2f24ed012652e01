package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord43. Stateless; use the shared instance.
 */
public final class LogRecord43Encoder implements ObjectEncoder {
    public static final LogRecord43Encoder instance = new LogRecord43Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord43 declares no encoded fields, so nothing is written.
    }
}
