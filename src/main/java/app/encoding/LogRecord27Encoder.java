package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord27. Stateless; use the shared instance.
 */
public final class LogRecord27Encoder implements ObjectEncoder {
    public static final LogRecord27Encoder instance = new LogRecord27Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord27 declares no encoded fields, so nothing is written.
    }
}
