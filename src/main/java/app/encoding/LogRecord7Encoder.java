package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord7. Stateless; use the shared instance.
 */
public final class LogRecord7Encoder implements ObjectEncoder {
    public static final LogRecord7Encoder instance = new LogRecord7Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord7 declares no encoded fields, so nothing is written.
    }
}
