package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord28. Stateless; use the shared instance.
 */
public final class LogRecord28Encoder implements ObjectEncoder {
    public static final LogRecord28Encoder instance = new LogRecord28Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord28 declares no encoded fields, so nothing is written.
    }
}
