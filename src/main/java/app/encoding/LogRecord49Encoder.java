package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord49. Stateless; use the shared instance.
 */
public final class LogRecord49Encoder implements ObjectEncoder {
    public static final LogRecord49Encoder instance = new LogRecord49Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord49 declares no encoded fields, so nothing is written.
    }
}
