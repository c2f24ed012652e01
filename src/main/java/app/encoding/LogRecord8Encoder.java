package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord8. Stateless; use the shared instance.
 */
public final class LogRecord8Encoder implements ObjectEncoder {
    public static final LogRecord8Encoder instance = new LogRecord8Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord8 declares no encoded fields, so nothing is written.
    }
}
