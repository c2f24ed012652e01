package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord72. Stateless; use the shared instance.
 */
public final class LogRecord72Encoder implements ObjectEncoder {
    public static final LogRecord72Encoder instance = new LogRecord72Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord72 declares no encoded fields, so nothing is written.
    }
}
