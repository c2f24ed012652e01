package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord98. Stateless; use the shared instance.
 */
public final class LogRecord98Encoder implements ObjectEncoder {
    public static final LogRecord98Encoder instance = new LogRecord98Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord98 declares no encoded fields, so nothing is written.
    }
}
