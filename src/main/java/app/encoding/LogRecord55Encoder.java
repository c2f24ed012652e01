package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord55. Stateless; use the shared instance.
 */
public final class LogRecord55Encoder implements ObjectEncoder {
    public static final LogRecord55Encoder instance = new LogRecord55Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord55 declares no encoded fields, so nothing is written.
    }
}
