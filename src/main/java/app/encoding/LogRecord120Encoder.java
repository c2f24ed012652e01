package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord120. Stateless; use the shared instance.
 */
public final class LogRecord120Encoder implements ObjectEncoder {
    public static final LogRecord120Encoder instance = new LogRecord120Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord120 declares no encoded fields, so nothing is written.
    }
}
