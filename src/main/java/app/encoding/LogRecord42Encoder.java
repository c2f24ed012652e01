package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord42. Stateless; use the shared instance.
 */
public final class LogRecord42Encoder implements ObjectEncoder {
    public static final LogRecord42Encoder instance = new LogRecord42Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord42 declares no encoded fields, so nothing is written.
    }
}
