package app.encoding;

import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * The encoder ConsentInitializer.configure registers for LogRecord30. Stateless; use the shared instance.
 */
public final class LogRecord30Encoder implements ObjectEncoder {
    public static final LogRecord30Encoder instance = new LogRecord30Encoder();

    @Override
    public final void encode(Object value, Object writer) {
        ObjectWriter objectWriter = (ObjectWriter) writer;
        // LogRecord30 declares no encoded fields, so nothing is written.
    }
}
