package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord96. Stateless; use the shared instance.
 */
public final class LogRecord96Encoder implements ObjectEncoder {
    public static final LogRecord96Encoder instance = new LogRecord96Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord96 declares no encoded fields, so nothing is written.
    }
}
